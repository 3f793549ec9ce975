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
 * 神之祭坛方块实体 — 复合状态机。
 *
 * 三种模式共用一套"通道"系统：开始后祭坛进入通道，持续若干 tick，
 * 基石间的射线收束到中心，进度满时结算。
 * <ul>
 *   <li>MODE_RITUAL  祭献仪式 — 完成时执行仪式效果</li>
 *   <li>MODE_ENHANCE 强化装备 — 把装备强化到目标等级</li>
 *   <li>MODE_ENGRAVE 投影刻印 — 在装备上刻上刻印</li>
 * </ul>
 * 结构：在祭坛同层、东西南北各距中心 2 格处，
 * 竖起 4 根 2 格高的神之基石。
 *
 * <p><b>退款</b>：仪式被打断或内容被清出时，
 * {@link #refundEverything} 会把能量与物品退回施法者（施法者不在线则在祭坛处掉落）。
 * 强化/刻印完成后装备由 {@link #giveOrDrop} 交还。</p>
 */
public class TileGodAltar extends TileEntity implements ITickable {

    public static final int STRUCTURE_DISTANCE = 2;
    public static final int STRUCTURE_HEIGHT = 2;

    public static final int MODE_IDLE = 0;
    public static final int MODE_RITUAL = 1;
    public static final int MODE_ENHANCE = 2;
    public static final int MODE_ENGRAVE = 3;

    private static final int[][] PILLAR_OFFSETS = {{2, 0}, {-2, 0}, {0, 2}, {0, -2}};

    // ===== 同步状态（客户端读取以渲染） =====
    private int mode = MODE_IDLE;
    private ItemStack floatingItem = ItemStack.field_190927_a;
    private String ritualId = "";
    private int progress;
    private int totalDuration;
    @Nullable
    private UUID casterId;
    private int targetLevel;
    private EnhancementHelper.Engraving pendingEngraving = EnhancementHelper.Engraving.NONE;

    // ===== 仅服务端：中断退款清单 =====
    private final List<ItemStack> refundItems = new ArrayList<>();
    private int refundEnergy;

    // 仅客户端动画：悬浮物旋转角
    public float clientRotation;
    public float prevClientRotation;

    // ===== 状态查询 =====

    public boolean isRitualActive() {
        return mode != MODE_IDLE;
    }

    public boolean hasPendingItem() {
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
        return totalDuration <= 0 ? 0 : Math.min(1.0F, progress / (float) totalDuration);
    }

    /** 当前模式的通道颜色（渲染与粒子共用） */
    public int getChannelColor() {
        switch (mode) {
            case MODE_ENHANCE:
                return EnhancementHelper.Tier.of(targetLevel).color;
            case MODE_ENGRAVE:
                return pendingEngraving.color;
            default:
                return 0xB770FF;
        }
    }

    // ===== 结构校验 =====

    public boolean isStructureValid() {
        if (field_145850_b == null) {
            return false;
        }
        for (int[] offset : PILLAR_OFFSETS) {
            for (int y = 0; y < STRUCTURE_HEIGHT; y++) {
                if (field_145850_b.func_180495_p(field_174879_c.func_177982_a(offset[0], y, offset[1])).func_177230_c()
                        != ModBlocks.GOD_BRICK) {
                    return false;
                }
            }
        }
        return true;
    }

    // ===== 对外入口 =====

    public void startRitual(AltarRituals.Ritual ritual, ItemStack displayStack,
                            @Nullable EntityPlayer player, List<ItemStack> consumed, int energy) {
        begin(MODE_RITUAL, ritual.durationTicks, player, consumed, energy);
        this.ritualId = ritual.id;
        this.floatingItem = displayStack.func_77946_l();
        this.floatingItem.func_190920_e(1);
        markDirtyAndSync();
    }

    public void startEnhancement(ItemStack equipment, int targetLevel,
                                 @Nullable EntityPlayer player, List<ItemStack> consumed, int energy) {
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
        this.totalDuration = Math.max(1, duration);
        this.casterId = player != null ? player.func_110124_au() : null;
        this.ritualId = "";
        this.targetLevel = 0;
        this.pendingEngraving = EnhancementHelper.Engraving.NONE;
        this.refundItems.clear();
        for (ItemStack stack : consumed) {
            if (!stack.func_190926_b()) {
                this.refundItems.add(stack.func_77946_l());
            }
        }
        this.refundEnergy = energy;
    }

    // ===== 主循环 =====

    @Override
    public void func_73660_a() {
        if (field_145850_b.field_72995_K) {
            clientTick();
            return;
        }
        if (mode == MODE_IDLE) {
            return;
        }
        if (!isStructureValid()) {
            abortRitual();
            return;
        }
        progress++;
        WorldServer ws = (WorldServer) field_145850_b;
        spawnChannelEffects(ws);
        if (progress >= totalDuration) {
            completeRitual();
        }
    }

    // ===== 客户端动画 =====

    private void clientTick() {
        prevClientRotation = clientRotation;
        if (isRitualActive()) {
            progress = Math.min(totalDuration, progress + 1);
            clientRotation += 4.0F + 14.0F * getProgressRatio();
            spawnClientBeams();
        } else {
            clientRotation += 1.5F;
        }
    }

    /** 服务端粒子：中心上方的聚合、通道轨迹与随进度升高的音效 */
    private void spawnChannelEffects(WorldServer ws) {
        double cx = field_174879_c.func_177958_n() + 0.5;
        double cy = field_174879_c.func_177956_o() + 1.3;
        double cz = field_174879_c.func_177952_p() + 0.5;
        float ratio = getProgressRatio();

        // 中心常驻的传送门粒子
        if (progress % 2 == 0) {
            ws.func_175739_a(EnumParticleTypes.PORTAL, cx, cy - 0.2, cz,
                    3, 0.2, 0.2, 0.2, 0.05);
        }

        if (mode == MODE_RITUAL) {
            return;
        }

        // 三颗沿轨道向中心收束的通道粒子，速度随进度加快
        int color = getChannelColor();
        double radius = 1.6 - 1.25 * ratio;
        double angularSpeed = 0.16 + 0.30 * ratio;
        double angle = progress * angularSpeed;
        for (int k = 0; k < 3; k++) {
            double a = angle + k * (Math.PI * 2.0 / 3.0);
            double px = cx + Math.cos(a) * radius;
            double pz = cz + Math.sin(a) * radius;
            double py = cy + Math.sin(progress * 0.1 + k) * 0.15;
            spawnColored(ws, px, py, pz, color);
        }

        // 中心聚合
        if (progress % 4 == 0) {
            ws.func_175739_a(EnumParticleTypes.ENCHANTMENT_TABLE, cx, cy + 0.4, cz,
                    4, 0.6, 0.4, 0.6, 0.6);
        }

        if (progress % 10 == 0) {
            float pitch = 0.5F + 1.5F * ratio;
            field_145850_b.func_184133_a(null, field_174879_c, SoundEvents.field_193808_ex, SoundCategory.BLOCKS,
                    0.7F, pitch);
        }
    }

    /** 客户端电弧：四根基石向中心射线，强度随进度增长 */
    private void spawnClientBeams() {
        float ratio = getProgressRatio();
        int color = getChannelColor();
        float r = Math.max(0.01F, ((color >> 16) & 255) / 255.0F);
        float g = ((color >> 8) & 255) / 255.0F;
        float b = (color & 255) / 255.0F;
        double targetX = field_174879_c.func_177958_n() + 0.5;
        double targetY = field_174879_c.func_177956_o() + 1.3;
        double targetZ = field_174879_c.func_177952_p() + 0.5;

        for (int[] offset : PILLAR_OFFSETS) {
            double startX = field_174879_c.func_177958_n() + offset[0] + 0.5;
            double startY = field_174879_c.func_177956_o() + STRUCTURE_HEIGHT + 0.2;
            double startZ = field_174879_c.func_177952_p() + offset[1] + 0.5;
            int steps = 2 + (int) (ratio * 4);
            for (int i = 0; i < steps; i++) {
                double t = field_145850_b.field_73012_v.nextDouble();
                field_145850_b.func_175688_a(EnumParticleTypes.REDSTONE,
                        startX + (targetX - startX) * t,
                        startY + (targetY - startY) * t,
                        startZ + (targetZ - startZ) * t,
                        r, g, b);
            }
            double dx = (targetX - startX) * 0.1;
            double dy = (targetY - startY) * 0.1;
            double dz = (targetZ - startZ) * 0.1;
            field_145850_b.func_175688_a(EnumParticleTypes.PORTAL, startX, startY, startZ, dx, dy, dz);
        }
    }

    // ===== 完成分发 =====

    private void completeRitual() {
        WorldServer ws = (WorldServer) field_145850_b;
        EntityPlayer player = getCaster();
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

    /** 祭献仪式完成 — 执行仪式效果，悬浮物随之消散 */
    private void completeOffering(WorldServer ws, @Nullable EntityPlayer player) {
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
        floatingItem = ItemStack.field_190927_a;
        resetChannel(false);
    }

    /** 强化完成 — 可大成功时有 10% 概率额外提升 1 级 */
    private void completeEnhancement(WorldServer ws, @Nullable EntityPlayer player) {
        boolean great = EnhancementHelper.canGreatSuccess(targetLevel)
                && field_145850_b.field_73012_v.nextFloat() < EnhancementHelper.GREAT_SUCCESS_CHANCE;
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
            // 满级：雷击、图腾粒子与音效
            field_145850_b.func_72942_c(new EntityLightningBolt(field_145850_b, cx,
                    field_174879_c.func_177956_o() + 1.0, cz, true));
            ws.func_175739_a(EnumParticleTypes.TOTEM, cx, cy, cz, 120, 0.6, 1.0, 0.6, 0.7);
            field_145850_b.func_184133_a(null, field_174879_c, SoundEvents.field_194228_if, SoundCategory.BLOCKS,
                    1.0F, 1.0F);
        }

        ItemStack result = floatingItem.func_77946_l();
        if (player != null) {
            String key = great ? "message.godmod.altar.great_success" : "message.godmod.altar.enhance_success";
            TextComponentTranslation msg = new TextComponentTranslation(key,
                    result.func_151000_E(), finalLevel);
            msg.func_150256_b().func_150238_a(tier.format);
            player.func_145747_a(msg);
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
            if (finalLevel == EnhancementHelper.MAX_LEVEL) {
                broadcast(new TextComponentTranslation("message.godmod.altar.broadcast_mythic",
                        player.func_145748_c_(), result.func_151000_E()));
            }
        }
        deliverResult(player);
    }

    /** 刻印完成 — 将刻印写入装备 */
    private void completeEngraving(WorldServer ws, @Nullable EntityPlayer player) {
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

    private void deliverResult(@Nullable EntityPlayer player) {
        if (player != null) {
            giveOrDrop(player, floatingItem.func_77946_l());
            floatingItem = ItemStack.field_190927_a;
            resetChannel(false);
        } else {
            // 施法者不在线：结果物留在祭坛待领取
            resetChannel(true);
        }
    }

    // ===== 交互 =====

    /** 取回祭坛上待领的结果物。无待领物品，或既非施法者又非创造模式时返回 false */
    public boolean tryCollectPending(EntityPlayer player) {
        if (!hasPendingItem()) {
            return false;
        }
        if (casterId != null && !casterId.equals(player.func_110124_au()) && !player.field_71075_bZ.field_75098_d) {
            return false;
        }
        giveOrDrop(player, floatingItem.func_77946_l());
        field_145850_b.func_184133_a(null, field_174879_c, SoundEvents.field_187638_cR, SoundCategory.BLOCKS, 0.6F,
                1.0F);
        floatingItem = ItemStack.field_190927_a;
        casterId = null;
        markDirtyAndSync();
        return true;
    }

    // ===== 打断与退款 =====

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
        refundEverything(player);
        resetChannel(false);
    }

    /** 退还或掉落祭坛中的全部内容 */
    public void dropContents() {
        if (field_145850_b.field_72995_K) {
            return;
        }
        if (mode == MODE_IDLE && floatingItem.func_190926_b()) {
            return;
        }
        refundEverything(getCaster());
        resetChannel(false);
    }

    /** 退还悬浮物（祭献模式除外）、已支付的物品与能量 */
    private void refundEverything(@Nullable EntityPlayer player) {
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
        if (refundEnergy > 0 && player != null) {
            IDivineEnergy energy = player.getCapability(CapabilityDivineEnergy.DIVINE_ENERGY, null);
            if (energy != null) {
                energy.addEnergy(refundEnergy);
                NetworkHandler.sync(player);
            }
        }
        refundEnergy = 0;
    }

    private void deliverOrDrop(@Nullable EntityPlayer player, ItemStack stack) {
        if (player != null) {
            giveOrDrop(player, stack);
        } else {
            dropItem(stack);
        }
    }

    /** 给玩家背包，放不下就掉在脚下 */
    private static void giveOrDrop(EntityPlayer player, ItemStack stack) {
        if (stack.func_190926_b()) {
            return;
        }
        if (!player.field_71071_by.func_70441_a(stack) || !stack.func_190926_b()) {
            player.func_71019_a(stack, false);
        }
        player.field_71069_bz.func_75142_b();
    }

    /** 在祭坛上方掉落 */
    private void dropItem(ItemStack stack) {
        if (stack.func_190926_b() || field_145850_b.field_72995_K) {
            return;
        }
        EntityItem entity = new EntityItem(field_145850_b, field_174879_c.func_177958_n() + 0.5,
                field_174879_c.func_177956_o() + 1.2, field_174879_c.func_177952_p() + 0.5, stack);
        entity.func_174869_p();
        field_145850_b.func_72838_d(entity);
    }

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
        refundItems.clear();
        refundEnergy = 0;
        markDirtyAndSync();
    }

    // ===== 工具 =====

    @Nullable
    private EntityPlayer getCaster() {
        return casterId != null ? field_145850_b.func_152378_a(casterId) : null;
    }

    private static void spawnColored(WorldServer ws, double x, double y, double z, int rgb) {
        double r = Math.max(0.01, ((rgb >> 16) & 255) / 255.0);
        double g = ((rgb >> 8) & 255) / 255.0;
        double b = (rgb & 255) / 255.0;
        ws.func_175739_a(EnumParticleTypes.REDSTONE, x, y, z, 0, r, g, b, 1.0);
    }

    private static void sendTitle(EntityPlayer player, ITextComponent title, ITextComponent subtitle) {
        if (!(player instanceof EntityPlayerMP)) {
            return;
        }
        EntityPlayerMP mp = (EntityPlayerMP) player;
        mp.field_71135_a.func_147359_a(new SPacketTitle(8, 50, 20));
        mp.field_71135_a.func_147359_a(new SPacketTitle(SPacketTitle.Type.SUBTITLE, subtitle));
        mp.field_71135_a.func_147359_a(new SPacketTitle(SPacketTitle.Type.TITLE, title));
    }

    private void broadcast(ITextComponent message) {
        MinecraftServer server = field_145850_b.func_73046_m();
        if (server != null) {
            server.func_184103_al().func_148539_a(message);
        }
    }

    /** 标脏并向客户端发送方块更新 */
    public void markDirtyAndSync() {
        func_70296_d();
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            IBlockState state = field_145850_b.func_180495_p(field_174879_c);
            field_145850_b.func_184138_a(field_174879_c, state, state, 3);
        }
    }

    // ===== NBT / 同步 =====

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        writeState(compound, true);
        return compound;
    }

    private void writeState(NBTTagCompound compound, boolean persistent) {
        compound.func_74768_a("Mode", mode);
        compound.func_74778_a("RitualId", ritualId);
        compound.func_74768_a("Progress", progress);
        compound.func_74768_a("TotalDuration", totalDuration);
        compound.func_74778_a("Caster", casterId != null ? casterId.toString() : "");
        compound.func_74768_a("TargetLevel", targetLevel);
        compound.func_74778_a("Engraving", pendingEngraving.id);
        if (!floatingItem.func_190926_b()) {
            compound.func_74782_a("FloatingItem", floatingItem.func_77955_b(new NBTTagCompound()));
        }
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
        casterId = casterStr.isEmpty() ? null : UUID.fromString(casterStr);
        pendingEngraving = EnhancementHelper.Engraving.fromId(compound.func_74779_i("Engraving"));
        floatingItem = compound.func_74764_b("FloatingItem")
                ? new ItemStack(compound.func_74775_l("FloatingItem")) : ItemStack.field_190927_a;
        if (compound.func_74764_b("Mode")) {
            mode = compound.func_74762_e("Mode");
            targetLevel = compound.func_74762_e("TargetLevel");
        } else if (compound.func_74767_n("IsEnhancing")) {
            // 兼容旧版单模式强化存档
            mode = MODE_ENHANCE;
            targetLevel = compound.func_74762_e("TargetEnhanceLevel");
        } else {
            mode = ritualId.isEmpty() ? MODE_IDLE : MODE_RITUAL;
        }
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
        writeState(tag, false);
        return new SPacketUpdateTileEntity(field_174879_c, 1, tag);
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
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
        super.func_145839_a(tag);
        readState(tag);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public AxisAlignedBB getRenderBoundingBox() {
        return new AxisAlignedBB(field_174879_c.func_177982_a(-STRUCTURE_DISTANCE, 0, -STRUCTURE_DISTANCE),
                field_174879_c.func_177982_a(STRUCTURE_DISTANCE + 1, STRUCTURE_HEIGHT + 2, STRUCTURE_DISTANCE + 1));
    }
}
