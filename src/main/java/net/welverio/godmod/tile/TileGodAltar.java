/*
 * Runs a multi-block altar that channels one of three jobs over many ticks and settles it when
 * progress fills. A start method records the mode, duration, caster and what was paid, then the
 * server tick advances progress, draws effects and completes or aborts the job. Progress stops and
 * everything paid is refunded if any pillar block is missing. The client keeps its own progress
 * count from synced state to draw beams and spin the floating item. Fields are saved whole to disk
 * but sent to clients without the refund data.
 */
package net.welverio.godmod.tile;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.welverio.godmod.energy.CapabilityDivineEnergy;
import net.welverio.godmod.energy.IDivineEnergy;
import net.welverio.godmod.network.NetworkHandler;
import net.welverio.godmod.registry.ModBlocks;
import net.welverio.godmod.ritual.AltarRituals;
import net.welverio.godmod.util.EnhancementHelper;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketTitle;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ITickable;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * God Altar tile entity: a state machine for three modes.
 *
 * The three modes share one "channel" system: once started, the altar channels for some ticks,
 * while beams from the pillars converge on the centre, and settles the result when progress is full.
 * <ul>
 *   <li>MODE_RITUAL  offering ritual: runs the ritual's effect on completion</li>
 *   <li>MODE_ENHANCE enhancement: raises the gear to the target level</li>
 *   <li>MODE_ENGRAVE engraving: engraves the gear</li>
 * </ul>
 * Structure: on the altar's level, 2 blocks east, west, south and north of the centre,
 * stand 4 pillars of god bricks, 2 blocks high.
 *
 * <p><b>Refunds</b>: when a ritual is interrupted or the altar is emptied,
 * {@link #refundEverything} gives the energy and items back to the caster (if the caster is offline, they drop at the altar).
 * After an enhancement or engraving, {@link #giveOrDrop} hands the gear back.</p>
 */
public class TileGodAltar extends TileEntity implements ITickable {

    public static final int STRUCTURE_DISTANCE = 2;
    public static final int STRUCTURE_HEIGHT = 2;

    public static final int MODE_IDLE = 0;
    public static final int MODE_RITUAL = 1;
    public static final int MODE_ENHANCE = 2;
    public static final int MODE_ENGRAVE = 3;

    /**
     * Each entry is an {x, z} offset from the altar; these are the same four pillar columns that
     * isStructureValid checks and spawnClientBeams draws from.
     */
    private static final int[][] PILLAR_OFFSETS = {{2, 0}, {-2, 0}, {0, 2}, {0, -2}};

    // ===== Synced state (read by the client to render) =====
    private int mode = MODE_IDLE;
    /**
     * Holds the offering being shown, the gear being worked on, or a finished result waiting for
     * collection; an offering copy is never handed back.
     */
    private ItemStack floatingItem = ItemStack.field_190927_a;
    private String ritualId = "";
    private int progress;
    private int totalDuration;
    @Nullable
    private UUID casterId;
    /**
     * Only meaningful in MODE_ENHANCE; begin and resetChannel set it back to 0.
     */
    private int targetLevel;
    private EnhancementHelper.Engraving pendingEngraving = EnhancementHelper.Engraving.NONE;

    // ===== Server only: what an interruption refunds =====
    private final List<ItemStack> refundItems = new ArrayList<>();
    /**
     * Energy to credit back to the caster on interruption; zeroed once refunded or when a channel
     * ends normally.
     */
    private int refundEnergy;

    // Client-only animation: the floating item's rotation
    public float clientRotation;
    /**
     * Kept as a pair so the value from the previous tick is available next to the current one.
     */
    public float prevClientRotation;

    // ===== State queries =====

    public boolean isRitualActive() {
        return mode != MODE_IDLE;
    }

    public boolean hasPendingItem() {
        // True only after a finished enhancement or engraving whose caster was offline, because
        // deliverResult then resets to idle but keeps the item.
        return mode == MODE_IDLE && !floatingItem.func_190926_b();
    }

    public int getMode() {
        return mode;
    }

    public ItemStack getFloatingItem() {
        return floatingItem;
    }

    public int getTargetLevel() {
        return targetLevel;
    }

    public EnhancementHelper.Engraving getPendingEngraving() {
        return pendingEngraving;
    }

    public float getProgressRatio() {
        // A zero duration gives 0 rather than dividing by zero; for example progress 50 of 100
        // gives 0.5, and the clamp holds it at 1 if progress overshoots.
        return totalDuration <= 0 ? 0 : Math.min(1.0F, progress / (float) totalDuration);
    }

    /** Channel color of the current mode (for both rendering and particles) */
    public int getChannelColor() {
        switch (mode) {
            case MODE_ENHANCE:
                // The colour follows the tier of the level being aimed for, not the item's current
                // level.
                return EnhancementHelper.Tier.of(targetLevel).color;
            case MODE_ENGRAVE:
                return pendingEngraving.color;
            default:
                return 0xB770FF;
        }
    }

    // ===== Structure check =====

    public boolean isStructureValid() {
        if (field_145850_b == null) {
            return false;
        }
        for (int[] offset : PILLAR_OFFSETS) {
            for (int y = 0; y < STRUCTURE_HEIGHT; y++) {
                // Checks heights 0 and 1 above the altar's own level at each pillar offset; any
                // single block that is not a god brick fails the whole structure.
                if (field_145850_b.func_180495_p(field_174879_c.func_177982_a(offset[0], y, offset[1])).func_177230_c()
                        != ModBlocks.GOD_BRICK) {
                    return false;
                }
            }
        }
        return true;
    }

    // ===== Entry points =====

    public void startRitual(AltarRituals.Ritual ritual, ItemStack displayStack,
                            @Nullable EntityPlayer player, List<ItemStack> consumed, int energy) {
        // begin must run first because it clears ritualId, targetLevel and pendingEngraving, so
        // anything set before it would be wiped.
        begin(MODE_RITUAL, ritual.durationTicks, player, consumed, energy);
        this.ritualId = ritual.id;
        this.floatingItem = displayStack.func_77946_l();
        // The shown copy always has a count of one, whatever size the offered stack was.
        this.floatingItem.func_190920_e(1);
        markDirtyAndSync();
    }

    public void startEnhancement(ItemStack equipment, int targetLevel,
                                 @Nullable EntityPlayer player, List<ItemStack> consumed, int energy) {
        // The duration is derived from the target level, so higher enhancements channel for
        // longer.
        begin(MODE_ENHANCE, EnhancementHelper.enhanceDuration(targetLevel), player, consumed, energy);
        this.targetLevel = targetLevel;
        this.floatingItem = equipment.func_77946_l();
        markDirtyAndSync();
    }

    public void startEngraving(ItemStack equipment, EnhancementHelper.Engraving engraving,
                               @Nullable EntityPlayer player, List<ItemStack> consumed, int energy) {
        begin(MODE_ENGRAVE, 100, player, consumed, energy);
        this.pendingEngraving = engraving;
        this.floatingItem = equipment.func_77946_l();
        markDirtyAndSync();
    }

    private void begin(int newMode, int duration, @Nullable EntityPlayer player,
                       List<ItemStack> consumed, int energy) {
        this.mode = newMode;
        this.progress = 0;
        // A duration of 0 or less becomes 1, so such a job completes on its first server tick.
        this.totalDuration = Math.max(1, duration);
        this.casterId = player != null ? player.func_110124_au() : null;
        this.ritualId = "";
        this.targetLevel = 0;
        this.pendingEngraving = EnhancementHelper.Engraving.NONE;
        // Previous refunds are discarded here, so starting over a live channel would lose them;
        // callers start only from idle.
        this.refundItems.clear();
        for (ItemStack stack : consumed) {
            if (!stack.func_190926_b()) {
                // Empty stacks are skipped and the rest are copied, so later changes to the
                // caller's list or stacks leave the refund untouched.
                this.refundItems.add(stack.func_77946_l());
            }
        }
        this.refundEnergy = energy;
    }

    // ===== Main loop =====

    @Override
    public void func_73660_a() {
        // The client never completes or aborts anything; it only animates from the state it was
        // sent.
        if (field_145850_b.field_72995_K) {
            clientTick();
            return;
        }
        if (mode == MODE_IDLE) {
            return;
        }
        // The structure is checked before progress is counted, so breaking a pillar on the final
        // tick still aborts with a refund.
        if (!isStructureValid()) {
            abortRitual();
            return;
        }
        progress++;
        WorldServer ws = (WorldServer) field_145850_b;
        spawnChannelEffects(ws);
        // Completion runs on the tick where progress reaches totalDuration; with a duration of 100
        // that is the hundredth server tick after starting.
        if (progress >= totalDuration) {
            completeRitual();
        }
    }

    // ===== Client animation =====

    private void clientTick() {
        prevClientRotation = clientRotation;
        if (isRitualActive()) {
            // The client advances its own copy between sync packets and clamps it so the ratio
            // never passes 1.
            progress = Math.min(totalDuration, progress + 1);
            // The spin rate grows from 4 per tick at the start to 18 per tick at full progress.
            clientRotation += 4.0F + 14.0F * getProgressRatio();
            spawnClientBeams();
        } else {
            // An idle altar still turns slowly, which keeps a pending result visibly moving.
            clientRotation += 1.5F;
        }
    }

    /** Server particles: the gathering above the centre, the channel trails, and a sound that rises with progress */
    private void spawnChannelEffects(WorldServer ws) {
        double cx = field_174879_c.func_177958_n() + 0.5;
        double cy = field_174879_c.func_177956_o() + 1.3;
        double cz = field_174879_c.func_177952_p() + 0.5;
        float ratio = getProgressRatio();

        // Steady portal particles at the centre
        if (progress % 2 == 0) {
            ws.func_175739_a(EnumParticleTypes.PORTAL, cx, cy - 0.2, cz,
                    3, 0.2, 0.2, 0.2, 0.05);
        }

        // Offering rituals show only the portal particles; the orbit, the gathering and the rising
        // sound are for enhancement and engraving.
        if (mode == MODE_RITUAL) {
            return;
        }

        // Three channel particles orbiting in towards the centre, faster as progress grows
        int color = getChannelColor();
        // The orbit shrinks from radius 1.6 at zero progress to 0.35 when full, so the particles
        // close in on the centre.
        double radius = 1.6 - 1.25 * ratio;
        // Angular speed rises from 0.16 to 0.46 radians per tick; the angle is taken from
        // progress, so the orbit needs no stored state.
        double angularSpeed = 0.16 + 0.30 * ratio;
        double angle = progress * angularSpeed;
        for (int k = 0; k < 3; k++) {
            // The three particles are spaced a third of a turn apart.
            double a = angle + k * (Math.PI * 2.0 / 3.0);
            double px = cx + Math.cos(a) * radius;
            double pz = cz + Math.sin(a) * radius;
            double py = cy + Math.sin(progress * 0.1 + k) * 0.15;
            spawnColored(ws, px, py, pz, color);
        }

        // Gathering at the centre
        if (progress % 4 == 0) {
            ws.func_175739_a(EnumParticleTypes.ENCHANTMENT_TABLE, cx, cy + 0.4, cz,
                    4, 0.6, 0.4, 0.6, 0.6);
        }

        if (progress % 10 == 0) {
            // Pitch climbs from 0.5 at the start to 2.0 at completion, played every tenth tick.
            float pitch = 0.5F + 1.5F * ratio;
            field_145850_b.func_184133_a(null, field_174879_c, SoundEvents.field_193808_ex, SoundCategory.BLOCKS,
                    0.7F, pitch);
        }
    }

    /** Client arcs: beams from the four pillars to the centre, stronger as progress grows */
    private void spawnClientBeams() {
        float ratio = getProgressRatio();
        int color = getChannelColor();
        // Red is kept slightly above zero because the redstone particle replaces a red of exactly
        // zero with its default colour, which would hide the channel colour.
        float r = Math.max(0.01F, ((color >> 16) & 255) / 255.0F);
        float g = ((color >> 8) & 255) / 255.0F;
        float b = (color & 255) / 255.0F;
        double targetX = field_174879_c.func_177958_n() + 0.5;
        double targetY = field_174879_c.func_177956_o() + 1.3;
        double targetZ = field_174879_c.func_177952_p() + 0.5;

        for (int[] offset : PILLAR_OFFSETS) {
            double startX = field_174879_c.func_177958_n() + offset[0] + 0.5;
            // Beams start 0.2 above the top of each pillar, which is STRUCTURE_HEIGHT blocks above
            // the altar level.
            double startY = field_174879_c.func_177956_o() + STRUCTURE_HEIGHT + 0.2;
            double startZ = field_174879_c.func_177952_p() + offset[1] + 0.5;
            // Dust per pillar per tick grows with progress: 2 at the start, 4 at half, 6 when
            // full.
            int steps = 2 + (int) (ratio * 4);
            for (int i = 0; i < steps; i++) {
                // A random fraction along the pillar-to-centre line places each dust particle, so
                // the beam flickers instead of drawing fixed points.
                double t = field_145850_b.field_73012_v.nextDouble();
                field_145850_b.func_175688_a(EnumParticleTypes.REDSTONE,
                        startX + (targetX - startX) * t,
                        startY + (targetY - startY) * t,
                        startZ + (targetZ - startZ) * t,
                        r, g, b);
            }
            // The portal particle's motion is a tenth of the vector to the centre, so it drifts
            // inward.
            double dx = (targetX - startX) * 0.1;
            double dy = (targetY - startY) * 0.1;
            double dz = (targetZ - startZ) * 0.1;
            field_145850_b.func_175688_a(EnumParticleTypes.PORTAL, startX, startY, startZ, dx, dy, dz);
        }
    }

    // ===== Completion =====

    private void completeRitual() {
        WorldServer ws = (WorldServer) field_145850_b;
        EntityPlayer player = getCaster();
        // Any mode other than enhance or engrave is treated as an offering.
        switch (mode) {
            case MODE_ENHANCE:
                completeEnhancement(ws, player);
                break;
            case MODE_ENGRAVE:
                completeEngraving(ws, player);
                break;
            default:
                completeOffering(ws, player);
                break;
        }
    }

    /** Offering ritual complete: runs the ritual's effect, and the floating item fades away */
    private void completeOffering(WorldServer ws, @Nullable EntityPlayer player) {
        // An unknown ritual id gives no effect, but the effects, message and reset still happen.
        AltarRituals.Ritual ritual = AltarRituals.byId(ritualId);
        if (ritual != null) {
            ritual.onComplete.onComplete(field_145850_b, field_174879_c, player);
        }
        ws.func_175739_a(EnumParticleTypes.ENCHANTMENT_TABLE,
                field_174879_c.func_177958_n() + 0.5, field_174879_c.func_177956_o() + 1.4,
                field_174879_c.func_177952_p() + 0.5, 50, 0.8, 0.6, 0.8, 1.0);
        field_145850_b.func_184133_a(null, field_174879_c, SoundEvents.field_187802_ec, SoundCategory.BLOCKS, 1.0F,
                1.0F);
        if (player != null) {
            player.func_145747_a(new TextComponentTranslation("message.godmod.altar.ritual_complete"));
        }
        // The display copy is cleared before the reset so it is neither refunded nor left waiting;
        // the paid items are consumed because resetChannel clears them.
        floatingItem = ItemStack.field_190927_a;
        resetChannel(false);
    }

    /** Enhancement complete: where a great success is possible, a 10% chance of one extra level */
    private void completeEnhancement(WorldServer ws, @Nullable EntityPlayer player) {
        // A great success needs both that the helper allows it at this target level and a passing
        // random roll.
        boolean great = EnhancementHelper.canGreatSuccess(targetLevel)
                && field_145850_b.field_73012_v.nextFloat() < EnhancementHelper.GREAT_SUCCESS_CHANCE;
        // The bonus level is capped, so a great success at the cap still reports great but stays
        // at MAX_LEVEL.
        int finalLevel = Math.min(EnhancementHelper.MAX_LEVEL, targetLevel + (great ? 1 : 0));

        EnhancementHelper.setLevel(floatingItem, finalLevel);
        EnhancementHelper.Tier tier = EnhancementHelper.Tier.of(finalLevel);

        double cx = field_174879_c.func_177958_n() + 0.5;
        double cy = field_174879_c.func_177956_o() + 1.4;
        double cz = field_174879_c.func_177952_p() + 0.5;

        for (int i = 0; i < 32; i++) {
            double a = i * (Math.PI * 2.0 / 32.0);
            spawnColored(ws, cx + Math.cos(a) * 1.2, cy, cz + Math.sin(a) * 1.2, tier.color);
        }
        ws.func_175739_a(EnumParticleTypes.ENCHANTMENT_TABLE, cx, cy, cz, 60, 0.8, 0.6, 0.8, 1.2);
        // Pitch rises with the result; for example a final level of 10 gives 0.8 + 0.5 = 1.3.
        field_145850_b.func_184133_a(null, field_174879_c, SoundEvents.field_187802_ec, SoundCategory.BLOCKS, 1.0F,
                0.8F + finalLevel * 0.05F);

        if (finalLevel >= EnhancementHelper.CELESTIAL_LEVEL || great) {
            ws.func_175739_a(EnumParticleTypes.FIREWORKS_SPARK, cx, cy + 0.3, cz, 40, 0.2, 0.2, 0.2, 0.25);
            ws.func_175739_a(EnumParticleTypes.END_ROD, cx, cy, cz, 20, 0.5, 0.8, 0.5, 0.05);
        }
        if (great) {
            ws.func_175739_a(EnumParticleTypes.TOTEM, cx, cy, cz, 60, 0.4, 0.6, 0.4, 0.5);
            field_145850_b.func_184133_a(null, field_174879_c, SoundEvents.field_191263_gW, SoundCategory.BLOCKS,
                    0.7F, 1.3F);
        }
        if (finalLevel == EnhancementHelper.MAX_LEVEL) {
            // Max level: lightning, totem particles and a sound
            field_145850_b.func_72942_c(new EntityLightningBolt(field_145850_b, cx,
                    field_174879_c.func_177956_o() + 1.0, cz, true));
            ws.func_175739_a(EnumParticleTypes.TOTEM, cx, cy, cz, 120, 0.6, 1.0, 0.6, 0.7);
            field_145850_b.func_184133_a(null, field_174879_c, SoundEvents.field_194228_if, SoundCategory.BLOCKS,
                    1.0F, 1.0F);
        }

        // The copy taken after the level is set supplies the item name in messages, so they show
        // the upgraded gear.
        ItemStack result = floatingItem.func_77946_l();
        if (player != null) {
            String key = great ? "message.godmod.altar.great_success" : "message.godmod.altar.enhance_success";
            TextComponentTranslation msg = new TextComponentTranslation(key,
                    result.func_151000_E(), finalLevel);
            msg.func_150256_b().func_150238_a(tier.format);
            player.func_145747_a(msg);
            // Only one title is sent: a great success wins over reaching the maximum level, which
            // wins over reaching a named tier.
            if (great) {
                sendTitle(player, new TextComponentTranslation("title.godmod.great_success"),
                        new TextComponentString(tier.format + "+" + finalLevel));
            } else if (finalLevel == EnhancementHelper.MAX_LEVEL) {
                sendTitle(player, new TextComponentTranslation("title.godmod.mythic"),
                        new TextComponentString(TextFormatting.GOLD + "+" + finalLevel));
            } else if (finalLevel == EnhancementHelper.CONSECRATED_LEVEL || finalLevel == EnhancementHelper.CELESTIAL_LEVEL) {
                sendTitle(player, new TextComponentString(""),
                        new TextComponentTranslation("title.godmod.tier_reached",
                                new TextComponentTranslation(tier.nameKey())));
            }
            // The server-wide announcement happens only when the caster is online, since it sits
            // inside the caster check.
            if (finalLevel == EnhancementHelper.MAX_LEVEL) {
                broadcast(new TextComponentTranslation("message.godmod.altar.broadcast_mythic",
                        player.func_145748_c_(), result.func_151000_E()));
            }
        }
        deliverResult(player);
    }

    /** Engraving complete: writes the engraving onto the gear */
    private void completeEngraving(WorldServer ws, @Nullable EntityPlayer player) {
        // The engraving is written onto the floating copy, which deliverResult then hands out or
        // leaves waiting.
        EnhancementHelper.setEngraving(floatingItem, pendingEngraving);

        double cx = field_174879_c.func_177958_n() + 0.5;
        double cy = field_174879_c.func_177956_o() + 1.4;
        double cz = field_174879_c.func_177952_p() + 0.5;
        for (int i = 0; i < 24; i++) {
            double a = i * (Math.PI * 2.0 / 24.0);
            spawnColored(ws, cx + Math.cos(a) * 0.9, cy + 0.2, cz + Math.sin(a) * 0.9, pendingEngraving.color);
            spawnColored(ws, cx + Math.cos(a) * 0.5, cy + 0.6, cz + Math.sin(a) * 0.5, pendingEngraving.color);
        }
        ws.func_175739_a(EnumParticleTypes.SPELL_WITCH, cx, cy, cz, 30, 0.4, 0.4, 0.4, 0.1);
        field_145850_b.func_184133_a(null, field_174879_c, SoundEvents.field_191244_bn, SoundCategory.BLOCKS, 1.0F,
                1.1F);
        field_145850_b.func_184133_a(null, field_174879_c, SoundEvents.field_187698_i, SoundCategory.BLOCKS, 0.5F,
                1.6F);

        if (player != null) {
            TextComponentTranslation name = new TextComponentTranslation(pendingEngraving.nameKey());
            name.func_150256_b().func_150238_a(pendingEngraving.format);
            player.func_145747_a(new TextComponentTranslation("message.godmod.altar.engrave_success",
                    floatingItem.func_151000_E(), name));
        }
        deliverResult(player);
    }

    /**
     * Both enhancement and engraving end here, once the item has been changed and the effects are
     * done.
     */
    private void deliverResult(@Nullable EntityPlayer player) {
        if (player != null) {
            // A copy is handed over and the floating item is then cleared, so the result cannot be
            // given twice.
            giveOrDrop(player, floatingItem.func_77946_l());
            floatingItem = ItemStack.field_190927_a;
            resetChannel(false);
        } else {
            // Caster offline: the result waits on the altar to be collected
            resetChannel(true);
        }
    }

    // ===== Interaction =====

    /** Collects the result waiting on the altar. False if nothing waits, or if the player is neither the caster nor in creative mode */
    public boolean tryCollectPending(EntityPlayer player) {
        if (!hasPendingItem()) {
            return false;
        }
        // A null casterId lets anyone collect; otherwise only the matching player or one in
        // creative mode may.
        if (casterId != null && !casterId.equals(player.func_110124_au()) && !player.field_71075_bZ.field_75098_d) {
            return false;
        }
        giveOrDrop(player, floatingItem.func_77946_l());
        field_145850_b.func_184133_a(null, field_174879_c, SoundEvents.field_187638_cR, SoundCategory.BLOCKS, 0.6F,
                1.0F);
        floatingItem = ItemStack.field_190927_a;
        // Clearing the owner returns the altar to a fully empty idle state.
        casterId = null;
        markDirtyAndSync();
        return true;
    }

    // ===== Interruption and refunds =====

    private void abortRitual() {
        WorldServer ws = (WorldServer) field_145850_b;
        ws.func_175739_a(EnumParticleTypes.SMOKE_LARGE,
                field_174879_c.func_177958_n() + 0.5, field_174879_c.func_177956_o() + 1.2,
                field_174879_c.func_177952_p() + 0.5, 20, 0.5, 0.5, 0.5, 0.05);
        field_145850_b.func_184133_a(null, field_174879_c, SoundEvents.field_187646_bt, SoundCategory.BLOCKS, 1.0F,
                0.8F);
        EntityPlayer player = getCaster();
        if (player != null) {
            player.func_145747_a(new TextComponentTranslation("message.godmod.altar.disrupted"));
        }
        // Refunds must happen before resetChannel, which clears the refund list and energy.
        refundEverything(player);
        resetChannel(false);
    }

    /** Gives back or drops everything the altar holds */
    public void dropContents() {
        if (field_145850_b.field_72995_K) {
            return;
        }
        // Nothing is held when idle with no floating item, so there is nothing to refund or reset.
        if (mode == MODE_IDLE && floatingItem.func_190926_b()) {
            return;
        }
        // When the caster is absent the items drop at the altar and any stored energy is lost with
        // the reset.
        refundEverything(getCaster());
        resetChannel(false);
    }

    /** Gives back the floating item (except in an offering), the paid items and the energy */
    private void refundEverything(@Nullable EntityPlayer player) {
        // In MODE_RITUAL the floating item is only a display copy of an offering already counted
        // in refundItems, so it is not given back.
        if (mode == MODE_ENHANCE || mode == MODE_ENGRAVE || mode == MODE_IDLE) {
            if (!floatingItem.func_190926_b()) {
                deliverOrDrop(player, floatingItem.func_77946_l());
            }
        }
        floatingItem = ItemStack.field_190927_a;
        for (ItemStack stack : refundItems) {
            deliverOrDrop(player, stack.func_77946_l());
        }
        refundItems.clear();
        // Energy can only be credited to an online caster; otherwise it is zeroed with the rest.
        if (refundEnergy > 0 && player != null) {
            IDivineEnergy energy = player.getCapability(CapabilityDivineEnergy.DIVINE_ENERGY, null);
            if (energy != null) {
                energy.addEnergy(refundEnergy);
                // The player's energy is synced right away so their client shows the refunded
                // amount.
                NetworkHandler.sync(player);
            }
        }
        refundEnergy = 0;
    }

    /**
     * Online casters receive items directly; with no caster the item lands on top of the altar.
     */
    private void deliverOrDrop(@Nullable EntityPlayer player, ItemStack stack) {
        if (player != null) {
            giveOrDrop(player, stack);
        } else {
            dropItem(stack);
        }
    }

    /** Into the player's inventory; what doesn't fit drops at their feet */
    private static void giveOrDrop(EntityPlayer player, ItemStack stack) {
        if (stack.func_190926_b()) {
            return;
        }
        // Whatever does not fit is dropped; the stack is checked again because a partial insert
        // leaves a remainder behind in it.
        if (!player.field_71071_by.func_70441_a(stack) || !stack.func_190926_b()) {
            player.func_71019_a(stack, false);
        }
        // Pushes the changed inventory to the player's client.
        player.field_71069_bz.func_75142_b();
    }

    /** Drops above the altar */
    private void dropItem(ItemStack stack) {
        // Spawning item entities is server work, so nothing happens on the client.
        if (stack.func_190926_b() || field_145850_b.field_72995_K) {
            return;
        }
        EntityItem entity = new EntityItem(field_145850_b, field_174879_c.func_177958_n() + 0.5,
                field_174879_c.func_177956_o() + 1.2, field_174879_c.func_177952_p() + 0.5, stack);
        // Gives the dropped item the standard pickup delay.
        entity.func_174869_p();
        field_145850_b.func_72838_d(entity);
    }

    /**
     * keepOwner is true only when a result is left waiting, so tryCollectPending can still
     * restrict collection to the caster.
     */
    private void resetChannel(boolean keepOwner) {
        mode = MODE_IDLE;
        ritualId = "";
        progress = 0;
        totalDuration = 0;
        if (!keepOwner) {
            casterId = null;
        }
        targetLevel = 0;
        pendingEngraving = EnhancementHelper.Engraving.NONE;
        // Leftover refunds are discarded here, so interruption paths call refundEverything first.
        refundItems.clear();
        refundEnergy = 0;
        markDirtyAndSync();
    }

    // ===== Helpers =====

    @Nullable
    private EntityPlayer getCaster() {
        // The caster is looked up among this world's players, so the result is null when they are
        // offline or elsewhere.
        return casterId != null ? field_145850_b.func_152378_a(casterId) : null;
    }

    private static void spawnColored(WorldServer ws, double x, double y, double z, int rgb) {
        double r = Math.max(0.01, ((rgb >> 16) & 255) / 255.0);
        double g = ((rgb >> 8) & 255) / 255.0;
        double b = (rgb & 255) / 255.0;
        // A count of zero makes the offsets act as the particle's values, which redstone dust
        // reads as its colour.
        ws.func_175739_a(EnumParticleTypes.REDSTONE, x, y, z, 0, r, g, b, 1.0);
    }

    private static void sendTitle(EntityPlayer player, ITextComponent title, ITextComponent subtitle) {
        if (!(player instanceof EntityPlayerMP)) {
            return;
        }
        EntityPlayerMP mp = (EntityPlayerMP) player;
        // The timing packet goes first so the following subtitle and title use these fade and stay
        // times.
        mp.field_71135_a.func_147359_a(new SPacketTitle(8, 50, 20));
        // The subtitle is sent before the title because sending the title is what puts both on
        // screen.
        mp.field_71135_a.func_147359_a(new SPacketTitle(SPacketTitle.Type.SUBTITLE, subtitle));
        mp.field_71135_a.func_147359_a(new SPacketTitle(SPacketTitle.Type.TITLE, title));
    }

    private void broadcast(ITextComponent message) {
        MinecraftServer server = field_145850_b.func_73046_m();
        if (server != null) {
            // Sends the message to every player on the server.
            server.func_184103_al().func_148539_a(message);
        }
    }

    /** Marks the tile dirty and sends clients a block update */
    public void markDirtyAndSync() {
        func_70296_d();
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            IBlockState state = field_145850_b.func_180495_p(field_174879_c);
            // The block update makes the server send the getUpdatePacket tag to clients watching
            // this position.
            field_145850_b.func_184138_a(field_174879_c, state, state, 3);
        }
    }

    // ===== NBT / sync =====

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        // The disk copy includes refund items and energy, so an interrupted channel can still
        // refund after a reload.
        writeState(compound, true);
        return compound;
    }

    private void writeState(NBTTagCompound compound, boolean persistent) {
        compound.func_74768_a("Mode", mode);
        compound.func_74778_a("RitualId", ritualId);
        compound.func_74768_a("Progress", progress);
        compound.func_74768_a("TotalDuration", totalDuration);
        // An empty string stands for no caster; readState turns it back into null.
        compound.func_74778_a("Caster", casterId != null ? casterId.toString() : "");
        compound.func_74768_a("TargetLevel", targetLevel);
        compound.func_74778_a("Engraving", pendingEngraving.id);
        // No FloatingItem key means empty, which readState relies on to clear a stale item.
        if (!floatingItem.func_190926_b()) {
            compound.func_74782_a("FloatingItem", floatingItem.func_77955_b(new NBTTagCompound()));
        }
        // Only disk saves carry refund data; client packets never include what was paid.
        if (persistent) {
            NBTTagList list = new NBTTagList();
            for (ItemStack stack : refundItems) {
                list.func_74742_a(stack.func_77955_b(new NBTTagCompound()));
            }
            compound.func_74782_a("RefundItems", list);
            compound.func_74768_a("RefundEnergy", refundEnergy);
        }
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        readState(compound);
    }

    private void readState(NBTTagCompound compound) {
        ritualId = compound.func_74779_i("RitualId");
        progress = compound.func_74762_e("Progress");
        totalDuration = compound.func_74762_e("TotalDuration");
        String casterStr = compound.func_74779_i("Caster");
        // A non-empty Caster string must be a valid UUID, or fromString throws.
        casterId = casterStr.isEmpty() ? null : UUID.fromString(casterStr);
        pendingEngraving = EnhancementHelper.Engraving.fromId(compound.func_74779_i("Engraving"));
        floatingItem = compound.func_74764_b("FloatingItem")
                ? new ItemStack(compound.func_74775_l("FloatingItem")) : ItemStack.field_190927_a;
        // Tags without a Mode key fall back to the IsEnhancing flag, then to whether a ritual id
        // is set.
        if (compound.func_74764_b("Mode")) {
            mode = compound.func_74762_e("Mode");
            targetLevel = compound.func_74762_e("TargetLevel");
        } else if (compound.func_74767_n("IsEnhancing")) {
            // Saves from the older enhancement-only altar
            mode = MODE_ENHANCE;
            targetLevel = compound.func_74762_e("TargetEnhanceLevel");
        } else {
            mode = ritualId.isEmpty() ? MODE_IDLE : MODE_RITUAL;
        }
        // Client packets have no RefundItems key, so existing refund data is left untouched on
        // that path.
        if (compound.func_74764_b("RefundItems")) {
            refundItems.clear();
            NBTTagList list = compound.func_150295_c("RefundItems", 10);
            for (int i = 0; i < list.func_74745_c(); i++) {
                ItemStack stack = new ItemStack(list.func_150305_b(i));
                if (!stack.func_190926_b()) {
                    refundItems.add(stack);
                }
            }
            refundEnergy = compound.func_74762_e("RefundEnergy");
        }
    }

    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        NBTTagCompound tag = new NBTTagCompound();
        // Packets carry only the visible state, without refunds.
        writeState(tag, false);
        return new SPacketUpdateTileEntity(field_174879_c, 1, tag);
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
        // Only the custom state is read; the packet position was already matched to this tile.
        readState(pkt.func_148857_g());
    }

    @Override
    public NBTTagCompound func_189517_E_() {
        NBTTagCompound tag = super.func_189517_E_();
        writeState(tag, false);
        return tag;
    }

    @Override
    public void handleUpdateTag(NBTTagCompound tag) {
        // The parent reader restores the position from the full tag before the custom state is
        // applied.
        super.func_145839_a(tag);
        readState(tag);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public AxisAlignedBB getRenderBoundingBox() {
        // The box spans from two blocks west and north to three blocks east and south, four blocks
        // up, so pillars and beams stay rendered when the centre block is off screen.
        return new AxisAlignedBB(field_174879_c.func_177982_a(-STRUCTURE_DISTANCE, 0, -STRUCTURE_DISTANCE),
                field_174879_c.func_177982_a(STRUCTURE_DISTANCE + 1, STRUCTURE_HEIGHT + 2, STRUCTURE_DISTANCE + 1));
    }
}
