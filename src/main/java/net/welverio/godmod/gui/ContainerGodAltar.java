package net.welverio.godmod.gui;

import net.welverio.godmod.tile.TileGodAltar;
import net.welverio.godmod.util.EnhancementHelper;
import net.welverio.godmod.util.EnhancementService;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/**
 * 神域祭坛容器。提供一个装备格、玩家物品栏以及强化/刻印按钮动作。
 */
public class ContainerGodAltar extends Container {

    /**
     * 装备槽位在 GUI 内的位置（左侧）。
     */
    public static final int EQUIP_SLOT_X = 31;
    public static final int EQUIP_SLOT_Y = 50;

    /**
     * 玩家物品栏的左上角位置。
     */
    public static final int INVENTORY_X = 44;
    public static final int INVENTORY_Y = 154;

    /**
     * 按钮动作：常规强化。
     */
    public static final int ACTION_ENHANCE = 0;

    /**
     * 按钮动作：刻印，识别 id 为 {@code 10 + engraving.ordinal()}。
     */
    public static final int ACTION_ENGRAVE_BASE = 10;

    /** 单槽位容器，每格最多放一件 */
    private final InventoryBasic equipment = new InventoryBasic("container.godmod.altar", false, 1) {
        @Override
        public int func_70297_j_() {
            return 1;
        }
    };

    private final TileGodAltar altar;
    private final EntityPlayer player;

    public ContainerGodAltar(InventoryPlayer playerInventory, TileGodAltar altar) {
        this.altar = altar;
        this.player = playerInventory.field_70458_d;

        // 装备槽位（左侧），仅允许可强化物品
        this.func_75146_a(new Slot(equipment, 0, EQUIP_SLOT_X, EQUIP_SLOT_Y) {
            @Override
            public boolean func_75214_a(ItemStack stack) {
                return EnhancementHelper.isUpgradeable(stack);
            }

            @Override
            public int func_75219_a() {
                return 1;
            }
        });

        // 玩家背包 27 槽
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.func_75146_a(new Slot(playerInventory, col + row * 9 + 9,
                        INVENTORY_X + col * 18, INVENTORY_Y + row * 18));
            }
        }
        // 玩家快捷栏 9 槽
        for (int col = 0; col < 9; col++) {
            this.func_75146_a(new Slot(playerInventory, col, INVENTORY_X + col * 18, 212));
        }

        // 容器打开时自动放入主手的可强化物品（仅服务端）
        if (!player.field_70170_p.field_72995_K) {
            ItemStack held = player.func_184614_ca();
            if (EnhancementHelper.isUpgradeable(held)) {
                equipment.func_70299_a(0, held.func_77979_a(1));
            }
        }
    }

    public TileGodAltar getAltar() {
        return altar;
    }

    public ItemStack getEquipment() {
        return equipment.func_70301_a(0);
    }

    @Override
    public boolean func_75140_a(EntityPlayer playerIn, int id) {
        ItemStack stack = this.getEquipment();
        boolean started;
        if (id == ACTION_ENHANCE) {
            started = EnhancementService.startEnhance(playerIn, altar, stack);
        } else {
            EnhancementHelper.Engraving engraving =
                    EnhancementHelper.Engraving.byOrdinal(id - ACTION_ENGRAVE_BASE);
            started = engraving != null && EnhancementService.startEngrave(playerIn, altar, stack, engraving);
        }
        if (started) {
            equipment.func_70299_a(0, ItemStack.field_190927_a);
            playerIn.func_71053_j();
        }
        return started;
    }

    @Override
    public boolean func_75145_c(EntityPlayer playerIn) {
        return !altar.func_145837_r()
                && playerIn.field_70170_p.func_175625_s(altar.func_174877_v()) == altar
                && playerIn.func_70092_e(altar.func_174877_v().func_177958_n() + 0.5D,
                                          altar.func_174877_v().func_177956_o() + 0.5D,
                                          altar.func_174877_v().func_177952_p() + 0.5D) <= 64.0D;
    }

    @Override
    public void func_75134_a(EntityPlayer playerIn) {
        super.func_75134_a(playerIn);
        // 关闭容器时，把单槽位内的物品送回玩家背包（防止丢失）
        this.func_193327_a(playerIn, playerIn.field_70170_p, this.equipment);
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer playerIn, int index) {
        Slot slot = this.field_75151_b.get(index);
        if (slot == null || !slot.func_75216_d()) return ItemStack.field_190927_a;

        ItemStack stack = slot.func_75211_c();
        ItemStack original = stack.func_77946_l();

        if (index == 0) {
            // 从装备槽拖到玩家背包
            if (!this.func_75135_a(stack, 1, this.field_75151_b.size(), true)) {
                return ItemStack.field_190927_a;
            }
        } else {
            // 从玩家背包拖到装备槽（仅可强化物品）
            Slot equipSlot = this.field_75151_b.get(0);
            if (equipSlot.func_75216_d() || !equipSlot.func_75214_a(stack)) return ItemStack.field_190927_a;
            equipSlot.func_75215_d(stack.func_77979_a(1));
        }

        if (stack.func_190926_b()) {
            slot.func_75215_d(ItemStack.field_190927_a);
        } else {
            slot.func_75218_e();
        }
        return original;
    }
}
