/*
 * Draws a Divine Energy vial, its numbers and change popups next to the hotbar, reading the
 * player's energy through the divine energy capability. Each client tick reads the energy and
 * advances all animation state. That state is a set of static fields: eased fill, lagging trail,
 * flash counter, idle counter, opacity and a popup list. After the hotbar is drawn, the render
 * handler blends each previous/current pair by the partial tick and passes the results to
 * drawVial, drawText and drawPopups. Rendering waits until a tick has seeded the state for the
 * current player, because it requires the player to equal tracked.
 */
package net.welverio.godmod.client;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.welverio.godmod.energy.CapabilityDivineEnergy;
import net.welverio.godmod.energy.IDivineEnergy;
import net.welverio.godmod.item.ItemGodScythe;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumHandSide;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Renders an animated Divine Energy vial beside the hotbar.
 *
 * Game state only changes in {@link #onClientTick(TickEvent.ClientTickEvent)}; the smoothed values
 * (a lagging trail bar, eased numbers, opacity) are interpolated in
 * {@link #onRenderOverlay(RenderGameOverlayEvent.Post)} across the partial-tick boundary without jitter.
 *
 * The vial is glassy, with a rim that turns gold when full, a rising fill, a trailing "damage" bar,
 * a surface glint, rising bubbles, an orbiting spark when full and popups of the exact delta. It eases
 * to a translucent resting state when the energy hasn't changed for a while so it never blocks the
 * view, and eases back to full opacity on any change or while wielding the Divine Scythe.
 */
@Mod.EventBusSubscriber(modid = "godmod", value = Side.CLIENT)
public final class ClientEnergyHud {

    // ===== style constants =====
    private static final int VIAL_W = 11;
    /**
     * The vial sits flush with the bottom of the scaled screen, since its top is placed at screen
     * height minus VIAL_H.
     */
    private static final int VIAL_H = 22;
    /**
     * Two pixels are lost on each side to the outline and rim, giving a 7 by 18 pixel liquid area.
     */
    private static final int INNER_W = VIAL_W - 4;
    private static final int INNER_H = VIAL_H - 4;

    /**
     * All colours are 24-bit RGB; argb adds the alpha byte when drawing.
     */
    private static final int OUTLINE = 0x0E0816;
    private static final int GLASS_BG = 0x160C22;
    private static final int RIM = 0x8C6BB8;
    private static final int RIM_LIGHT = 0xC9B2EA;
    private static final int GOLD = 0xE8B83A;
    private static final int GOLD_LIGHT = 0xFFF0A0;
    private static final int WARN = 0xE04848;

    private static final int FILL_BOTTOM = 0x4A1C8C;
    private static final int FILL_TOP = 0xB77DFF;
    private static final int FULL_BOTTOM = 0xC7771A;
    private static final int FULL_TOP = 0xFFE066;

    private static final int TRAIL = 0xF4D8FF;

    private static final int TEXT = 0xEADCFF;
    private static final int TEXT_FULL = 0xFFE066;
    private static final int TEXT_MUTED = 0x9C88BC;

    private static final int GAIN = 0xFFE066;
    private static final int SPEND = 0xC99BFF;

    /**
     * Popups are removed in the tick once age reaches this many ticks, and drawPopups also skips
     * any whose interpolated life has run out.
     */
    private static final int POPUP_LIFE = 30;
    /** Ticks of no energy change + no held scythe before the vial rests translucent (~8s). */
    private static final int IDLE_DIM_TICKS = 160;
    /** Resting opacity while idle. */
    private static final float IDLE_ALPHA = 0.55F;

    // ===== render state =====
    private static EntityPlayer tracked;
    private static int lastEnergy = -1;
    /**
     * shown eases toward the real energy, and prevShown keeps last tick's value so rendering can
     * interpolate between them.
     */
    private static float shown, prevShown;
    private static float trail, prevTrail;
    /**
     * Counts ticks the trail has waited after a drop; it drains only after 12.
     */
    private static int trailHold;
    /**
     * Set to 8 on every energy change and counted down each tick to fade the white flash.
     */
    private static int flash;

    /** Ticks since the last energy change; drives the idle fade. */
    private static int idleTicks;
    /** Eased vial opacity: 1.0 while active, {@link #IDLE_ALPHA} when resting. */
    private static float alpha = 1F, prevAlpha = 1F;

    /**
     * Oldest first, capped at three entries by addPopup.
     */
    private static final List<Popup> POPUPS = new ArrayList<Popup>();

    /**
     * amount may grow as quick same-sign changes merge into it; age counts ticks since the last
     * merge.
     */
    private static final class Popup {
        int amount;
        int age;

        Popup(int amount) {
            this.amount = amount;
        }
    }

    private ClientEnergyHud() {
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        Minecraft mc = Minecraft.func_71410_x();
        // Freeze while the game is paused.
        if (event.phase != TickEvent.Phase.END || mc.func_147113_T()) {
            return;
        }
        EntityPlayerSP player = mc.field_71439_g;
        // With no player or no capability, tracked is cleared, which also stops the render handler
        // from drawing.
        IDivineEnergy cap = player == null ? null
                : player.getCapability(CapabilityDivineEnergy.DIVINE_ENERGY, null);
        if (cap == null) {
            tracked = null;
            return;
        }
        int energy = cap.getEnergy();

        // Reseed on first tick / player or world swap so the vial doesn't tween across a respawn.
        if (player != tracked) {
            tracked = player;
            lastEnergy = energy;
            // Previous and current values are made equal so the first interpolated frame has no
            // jump.
            prevShown = prevTrail = shown = trail = energy;
            trailHold = 0;
            flash = 0;
            idleTicks = 0;
            POPUPS.clear();
        }

        // For example, a drop from 80 to 50 gives delta -30, which becomes a "-30" popup.
        int delta = energy - lastEnergy;
        if (delta != 0) {
            addPopup(delta);
            // The flash is decremented later in this same tick, so the first rendered frame sees
            // 7.
            flash = 8;
            lastEnergy = energy;
            idleTicks = 0;
        } else {
            idleTicks++;
        }
        if (flash > 0) {
            flash--;
        }

        prevShown = shown;
        // Exponential ease closing 30% of the gap per tick: going from 0 toward 100 gives 30, 51,
        // 65.7 and so on, until it snaps once within half a unit.
        shown += (energy - shown) * 0.3F;
        if (Math.abs(energy - shown) < 0.5F) {
            shown = energy;
        }

        prevTrail = trail;
        // The trail jumps up with gains at once. After a drop it holds for 12 ticks, then drains
        // 2% of max per tick without falling below energy; with a max of 1000 that is 20 per tick.
        if (energy >= trail) {
            trail = energy;
            trailHold = 0;
        } else if (trailHold < 12) {
            trailHold++;
        } else {
            trail = Math.max(energy, trail - cap.getMaxEnergy() * 0.02F);
        }

        Iterator<Popup> it = POPUPS.iterator();
        while (it.hasNext()) {
            Popup p = it.next();
            p.age++;
            if (p.age >= POPUP_LIFE) {
                it.remove();
            }
        }

        // Dim only after a long stretch with no gain/spend AND no scythe in hand; the opacity eases
        // toward its target instead of popping.
        boolean active = idleTicks < IDLE_DIM_TICKS || isHoldingScythe(player);
        // Opacity moves 12% of the way toward 1 or IDLE_ALPHA each tick, so a change after resting
        // brightens over several ticks.
        prevAlpha = alpha;
        alpha += ((active ? 1F : IDLE_ALPHA) - alpha) * 0.12F;
    }

    /**
     * A change merges into the newest popup when that popup is under 6 ticks old and has the same
     * sign; its age then restarts. For example, +5 followed by +3 shows as +8. Otherwise a new
     * popup is appended and the oldest is dropped past three.
     */
    private static void addPopup(int delta) {
        if (!POPUPS.isEmpty()) {
            Popup last = POPUPS.get(POPUPS.size() - 1);
            if (last.age < 6 && Integer.signum(last.amount) == Integer.signum(delta)) {
                last.amount += delta;
                last.age = 0;
                return;
            }
        }
        POPUPS.add(new Popup(delta));
        if (POPUPS.size() > 3) {
            POPUPS.remove(0);
        }
    }

    /** True while the player's main or off hand holds a Divine Scythe — keeps the vial bright. */
    private static boolean isHoldingScythe(EntityPlayer player) {
        return player.func_184614_ca().func_77973_b() instanceof ItemGodScythe
                || player.func_184592_cb().func_77973_b() instanceof ItemGodScythe;
    }

    @SubscribeEvent
    public static void onRenderOverlay(RenderGameOverlayEvent.Post event) {
        // Drawing only after the hotbar element layers the vial on top of it.
        if (event.getType() != RenderGameOverlayEvent.ElementType.HOTBAR) {
            return;
        }
        Minecraft mc = Minecraft.func_71410_x();
        EntityPlayerSP player = mc.field_71439_g;
        // Before a tick has seeded the state for this player, the smoothed values would be stale,
        // so nothing is drawn.
        if (player == null || player != tracked) {
            return;
        }
        IDivineEnergy cap = player.getCapability(CapabilityDivineEnergy.DIVINE_ENERGY, null);
        // A positive max is required because the fill fractions divide by it.
        if (cap == null || cap.getMaxEnergy() <= 0) {
            return;
        }

        float pt = event.getPartialTicks();
        int maxE = cap.getMaxEnergy();
        int energy = cap.getEnergy();
        // pt lies between 0 and 1, so these values fall between the last two tick values.
        float sh = prevShown + (shown - prevShown) * pt;
        float tr = prevTrail + (trail - prevTrail) * pt;
        float al = prevAlpha + (alpha - prevAlpha) * pt;
        // The player's tick count plus the partial tick gives a smooth clock for every animation.
        float age = player.field_70173_aa + pt;
        boolean full = energy >= maxE;
        boolean holding = isHoldingScythe(player);
        boolean cannotCast = holding && energy < ItemGodScythe.SKILL_ENERGY_COST;

        ScaledResolution res = event.getResolution();
        int vx = vialX(mc, player, res.func_78326_a());
        int vy = res.func_78328_b() - VIAL_H;

        // Standard alpha blending is needed for every translucent fill and for text alpha.
        GlStateManager.func_179147_l();
        GlStateManager.func_187428_a(GlStateManager.SourceFactor.SRC_ALPHA,
                GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);

        drawVial(vx, vy, maxE, energy, sh, tr, al, age, full, holding, cannotCast);
        drawText(mc.field_71466_p, vx + VIAL_W + 3, vy, maxE, Math.round(sh), al, full, cannotCast, age);
        drawPopups(mc.field_71466_p, vx + VIAL_W + 3, vy, al, pt);

        // Colour and blending are reset so HUD elements drawn later are unaffected.
        GlStateManager.func_179131_c(1F, 1F, 1F, 1F);
        GlStateManager.func_179084_k();
    }

    /** Mirrors the vanilla hotbar's X offsets so the vial tucks into the gap beside it. */
    private static int vialX(Minecraft mc, EntityPlayer player, int sw) {
        // Half the screen plus 91 is the hotbar's right edge; with a scaled width of 427 this
        // gives 310.
        int x = sw / 2 + 91 + 6; // right of the 182px vanilla hotbar + a small gap; never underlaps it
        EnumHandSide mainHand = player.func_184591_cq();
        boolean offRight = mainHand.func_188468_a() == EnumHandSide.RIGHT;
        // When offRight is set and the offhand holds something, the vial moves further right, to
        // 338 on that same screen.
        if (offRight && !player.func_184592_cb().func_190926_b()) {
            x = sw / 2 + 91 + 29 + 5; // push out past the offhand slot so it stays clear
        } else if (!offRight && mc.field_71474_y.field_186716_M == 2) {
            x += 23;
        }
        return x;
    }

    private static void drawVial(int x, int y, int maxE, int energy, float sh, float tr, float alpha,
                                 float age, boolean full, boolean holding, boolean cannotCast) {
        // A sine wave remapped to the range 0 to 1, repeating about every 42 ticks.
        float pulse = (MathHelper.func_76126_a(age * 0.15F) + 1F) * 0.5F;

        // outline + glass
        rect(x + 1, y, x + VIAL_W - 1, y + VIAL_H, OUTLINE, 0.9F * alpha);
        // Together with the previous rect, this forms an outline with the corner pixels cut off.
        rect(x, y + 1, x + VIAL_W, y + VIAL_H - 1, OUTLINE, 0.9F * alpha);

        int rim = RIM;
        int rimLight = RIM_LIGHT;
        if (cannotCast) {
            // This pulse runs faster than the normal one, so the warning reads as urgent.
            float warnPulse = (MathHelper.func_76126_a(age * 0.5F) + 1F) * 0.5F;
            rim = lerp(RIM, WARN, warnPulse);
            rimLight = lerp(RIM_LIGHT, 0xFF9080, warnPulse);
        } else if (full) {
            rim = lerp(GOLD, GOLD_LIGHT, pulse * 0.5F);
            rimLight = GOLD_LIGHT;
        }
        // The rim fills the area inside the outline, then lighter strips are drawn along its left
        // and top edges.
        rect(x + 1, y + 1, x + VIAL_W - 1, y + VIAL_H - 1, rim, alpha);
        rect(x + 1, y + 2, x + 2, y + VIAL_H - 2, rimLight, alpha);
        rect(x + 2, y + 1, x + VIAL_W - 2, y + 2, rimLight, alpha);

        int ix = x + 2;
        int iy = y + 2;
        int bottom = iy + INNER_H;

        rect(ix, iy, ix + INNER_W, bottom, GLASS_BG, 0.95F * alpha);

        // Clamping keeps overfull or negative values inside the tube. With sh 500 and max 1000,
        // frac is 0.5, liquidF is 9, and the fill is 9 whole rows with no partial row.
        float frac = MathHelper.func_76131_a(sh / maxE, 0F, 1F);
        float trailFrac = MathHelper.func_76131_a(tr / maxE, 0F, 1F);
        float liquidF = frac * INNER_H;
        int liquidPx = (int) liquidF;
        float part = liquidF - liquidPx;
        // The trail region is drawn only above the liquid, so it shows energy that has just been
        // lost.
        int trailPx = Math.round(trailFrac * INNER_H);

        if (trailPx > liquidPx) {
            rect(ix, bottom - trailPx, ix + INNER_W, bottom - liquidPx, TRAIL, 0.55F * alpha);
        }

        int bot = full ? FULL_BOTTOM : FILL_BOTTOM;
        int top = full ? FULL_TOP : FILL_TOP;
        for (int row = 0; row < liquidPx; row++) {
            // The gradient spans the whole tube height, so only a full column reaches the top
            // colour; row 17 gives t = 1.
            float t = (float) row / (INNER_H - 1);
            rect(ix, bottom - 1 - row, ix + INNER_W, bottom - row, lerp(bot, top, t), alpha);
        }
        // The fractional top row uses part as its alpha, which makes small changes visible below
        // one pixel.
        if (part > 0.05F && liquidPx < INNER_H) {
            rect(ix, bottom - 1 - liquidPx, ix + INNER_W, bottom - liquidPx, top, alpha * part);
        }

        if (liquidPx > 0) {
            int surf = bottom - liquidPx;
            rect(ix, surf, ix + INNER_W, surf + 1, lerp(top, 0xFFFFFF, 0.45F), alpha);
            // The glint moves one pixel every 4 ticks and wraps within the inner width.
            int gx = ix + (int) (age * 0.25F) % INNER_W;
            rect(gx, surf, gx + 1, surf + 1, 0xFFFFFF, alpha);

            for (int b = 0; b < 3; b++) {
                // The three bubbles run offset by 17 ticks on a 45-tick cycle. Each climbs within
                // the liquid height and fades as it rises, and it is drawn only while below the
                // surface line.
                float rise = ((age + b * 17F) % 45F) / 45F;
                int by = bottom - 1 - (int) (rise * liquidPx);
                // The column shifts every 15 ticks and stays within the 5 inner columns away from
                // the walls.
                int bxo = ix + 1 + ((b * 2 + (int) ((age + b * 11F) / 15F)) % (INNER_W - 2));
                if (by > surf) {
                    rect(bxo, by, bxo + 1, by + 1, 0xFFFFFF, alpha * 0.5F * (1F - rise));
                }
            }
        }

        for (int i = 1; i < 4; i++) {
            // Quarter marks from integer division sit 4, 9 and 13 pixels above the bottom.
            int ly = bottom - INNER_H * i / 4;
            rect(ix + INNER_W - 2, ly, ix + INNER_W, ly + 1, OUTLINE, 0.45F * alpha);
        }

        if (holding) {
            // The cost line is at least one pixel high. If the cost were a tenth of max, 1.8 would
            // round to 2 pixels.
            int costPx = Math.max(1, Math.round(ItemGodScythe.SKILL_ENERGY_COST / (float) maxE * INNER_H));
            int cy = bottom - costPx;
            rect(ix - 1, cy, ix + INNER_W + 1, cy + 1, cannotCast ? WARN : 0xFFFFFF, alpha * 0.9F);
        }

        rect(ix + 1, iy + 1, ix + 2, bottom - 2, 0xFFFFFF, 0.18F * alpha);

        if (flash > 0) {
            // The flash alpha falls linearly as flash counts down from 8.
            rect(ix, iy, ix + INNER_W, bottom, 0xFFFFFF, 0.35F * alpha * flash / 8F);
        }

        // The gem sits centred one pixel above the vial, overlapping the top of the outline.
        int gem = x + VIAL_W / 2;
        int gemY = y - 1;
        int gemColor = full ? lerp(GOLD, 0xFFFFFF, pulse * 0.6F) : lerp(0x7B3FD6, FILL_TOP, frac);
        diamond(gem, gemY, 3, OUTLINE, 0.9F * alpha);
        diamond(gem, gemY, 2, gemColor, alpha);
        rect(gem - 1, gemY - 1, gem, gemY, 0xFFFFFF, 0.7F * alpha);

        if (full) {
            float orbAng = age * 0.12F;
            // The spark traces an ellipse 5 pixels wide and 2 tall around the gem.
            int ox = gem + Math.round(MathHelper.func_76134_b(orbAng) * 5F);
            int oy = gemY + Math.round(MathHelper.func_76126_a(orbAng) * 2f) - 1;
            rect(ox, oy, ox + 1, oy + 1, GOLD_LIGHT, alpha * pulse);
        }
    }

    private static void drawText(FontRenderer fr, int tx, int y, int maxE, int energy, float alpha,
                                 boolean full, boolean cannotCast, float age) {
        int color = cannotCast ? lerp(WARN, 0xFF9080, (MathHelper.func_76126_a(age * 0.5F) + 1F) * 0.5F)
                : full ? TEXT_FULL : TEXT;
        // The number shown is the eased value, so it counts toward the real energy instead of
        // jumping.
        fr.func_175063_a(String.valueOf(energy), tx, y + 3, argb(color, alpha));
        GlStateManager.func_179094_E();
        // The matrix is translated and then scaled to half size, so the label is drawn at the
        // origin and the pop restores the matrix.
        GlStateManager.func_179109_b(tx, y + 13f, 0F);
        GlStateManager.func_179152_a(0.5F, 0.5F, 1F);
        fr.func_175063_a("/ " + maxE + " DE", 0F, 0F, argb(TEXT_MUTED, alpha));
        GlStateManager.func_179121_F();
    }

    private static void drawPopups(FontRenderer fr, int tx, int y, float alpha, float pt) {
        for (Popup p : POPUPS) {
            float t = p.age + pt;
            float life = 1F - t / POPUP_LIFE;
            if (life <= 0) {
                continue;
            }
            String text = (p.amount > 0 ? "+" : "") + p.amount;
            // A popup starts 7 pixels above the vial top and rises 0.35 pixels per tick.
            int py = y - 7 - Math.round(t * 0.35F);
            // A popup fades in over 3 ticks and out over the second half of its life. Its opacity
            // floor of 0.9 keeps it readable while the vial rests dim.
            float fade = Math.min(1F, t / 3F) * Math.min(1F, life * 2F) * Math.max(alpha, 0.9F);
            fr.func_175063_a(text, tx, py, argb(p.amount > 0 ? GAIN : SPEND, fade));
        }
    }

    // ===== helpers =====
    private static void rect(int x0, int y0, int x1, int y1, int rgb, float alpha) {
        // Nearly invisible shapes are skipped entirely.
        if (alpha <= 0.02F) {
            return;
        }
        Gui.func_73734_a(x0, y0, x1, y1, argb(rgb, alpha));
        // Blending is enabled again after each fill so the next shape still blends.
        GlStateManager.func_179147_l();
    }

    private static void diamond(int cx, int cy, int r, int rgb, float alpha) {
        for (int dy = -r; dy <= r; dy++) {
            // Row width shrinks with distance from the centre; r = 3 gives rows 1, 3, 5, 7, 5, 3
            // and 1 pixels wide.
            int half = r - Math.abs(dy);
            rect(cx - half, cy + dy, cx + half + 1, cy + dy + 1, rgb, alpha);
        }
    }

    private static int argb(int rgb, float alpha) {
        // Alpha is scaled to a byte and kept between 4 and 255; 0.55 gives 140.
        int a = Math.max(4, Math.min(255, Math.round(alpha * 255F)));
        return (a << 24) | (rgb & 0xFFFFFF);
    }

    /**
     * Each RGB channel is interpolated separately and rounded; halfway between black and white
     * gives 0x808080.
     */
    private static int lerp(int a, int b, float t) {
        t = MathHelper.func_76131_a(t, 0F, 1F);
        int ar = (a >> 16) & 0xFF, ag = (a >> 8) & 0xFF, ab = a & 0xFF;
        int br = (b >> 16) & 0xFF, bg = (b >> 8) & 0xFF, bb = b & 0xFF;
        int r = Math.round(ar + (br - ar) * t);
        int g = Math.round(ag + (bg - ag) * t);
        int bc = Math.round(ab + (bb - ab) * t);
        return (r << 16) | (g << 8) | bc;
    }
}
