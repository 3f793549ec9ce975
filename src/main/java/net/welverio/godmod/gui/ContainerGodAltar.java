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
 * God Altar container. Provides one equipment slot, the player's inventory, and the enhance/engrave button actions.
 */
public class ContainerGodAltar extends Container {

    /**
     * Position of the equipment slot in the GUI (on the left).
     */
    public static final int EQUIP_SLOT_X = 31;
    /**
     * Each slot is 18 pixels apart; the hotbar row at y 212 sits 4 pixels below the three
     * inventory rows (154 + 3 * 18 = 208).
     */
    public static final int EQUIP_SLOT_Y = 50;

    /**
     * Top-left corner of the player's inventory.
     */
    public static final int INVENTORY_X = 44;
    public static final int INVENTORY_Y = 154;

    /**
     * Button action: a regular enhancement.
     */
    public static final int ACTION_ENHANCE = 0;

    /**
     * Button action: engrave, with the id {@code 10 + engraving.ordinal()}.
     */
    public static final int ACTION_ENGRAVE_BASE = 10;

    /** Single-slot inventory holding at most one item */
    private final InventoryBasic equipment = new InventoryBasic("container.godmod.altar", false, 1) {
        // Caps stacks in this inventory at one item, matching the slot limit below.
        @Override
        public int func_70297_j_() {
            return 1;
        }
    };

    private final TileGodAltar altar;
    private final EntityPlayer player;

    /**
     * Slot order is relied on elsewhere: container index 0 is the equipment slot, 1-27 the main
     * inventory, and 28-36 the hotbar.
     */
    public ContainerGodAltar(InventoryPlayer playerInventory, TileGodAltar altar) {
        this.altar = altar;
        this.player = playerInventory.field_70458_d;

        // Equipment slot (on the left), for upgradeable items only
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

        // Player inventory, 27 slots
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Player inventory indices 9-35 are the main rows; for example, row 2, col 8 gives
                // 8 + 18 + 9 = 35.
                this.func_75146_a(new Slot(playerInventory, col + row * 9 + 9,
                        INVENTORY_X + col * 18, INVENTORY_Y + row * 18));
            }
        }
        // Player hotbar, 9 slots
        for (int col = 0; col < 9; col++) {
            this.func_75146_a(new Slot(playerInventory, col, INVENTORY_X + col * 18, 212));
        }

        // On opening, the upgradeable item in the main hand goes in by itself (server only)
        if (!player.field_70170_p.field_72995_K) {
            ItemStack held = player.func_184614_ca();
            if (EnhancementHelper.isUpgradeable(held)) {
                // Splits one item off the held stack, so the hand keeps the rest. Only the server
                // moves it, and the client's container copy is updated from the server.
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

    /**
     * Any id other than 0 is read as an engraving; for example, id 12 asks for ordinal 2. A null
     * engraving refuses the click.
     */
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
            // The slot is emptied before the screen closes, so func_75134_a has nothing to hand
            // back and the item stays with the started job.
            equipment.func_70299_a(0, ItemStack.field_190927_a);
            playerIn.func_71053_j();
        }
        return started;
    }

    @Override
    public boolean func_75145_c(EntityPlayer playerIn) {
        // The altar must still be valid, still be the tile at its position, and be within 8 blocks
        // (64 = 8 * 8, squared) of the block centre.
        return !altar.func_145837_r()
                && playerIn.field_70170_p.func_175625_s(altar.func_174877_v()) == altar
                && playerIn.func_70092_e(altar.func_174877_v().func_177958_n() + 0.5D,
                                          altar.func_174877_v().func_177956_o() + 0.5D,
                                          altar.func_174877_v().func_177952_p() + 0.5D) <= 64.0D;
    }

    @Override
    public void func_75134_a(EntityPlayer playerIn) {
        super.func_75134_a(playerIn);
        // On closing, the item in the slot goes back to the player's inventory (so it is not lost)
        this.func_193327_a(playerIn, playerIn.field_70170_p, this.equipment);
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer playerIn, int index) {
        Slot slot = this.field_75151_b.get(index);
        if (slot == null || !slot.func_75216_d()) return ItemStack.field_190927_a;

        ItemStack stack = slot.func_75211_c();
        ItemStack original = stack.func_77946_l();

        if (index == 0) {
            // From the equipment slot to the player's inventory
            if (!this.func_75135_a(stack, 1, this.field_75151_b.size(), true)) {
                return ItemStack.field_190927_a;
            }
        } else {
            // From the player's inventory to the equipment slot (upgradeable items only)
            Slot equipSlot = this.field_75151_b.get(0);
            // Moves exactly one item, and only into an empty equipment slot that accepts it.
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
