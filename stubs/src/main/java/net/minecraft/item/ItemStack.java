// Stand-in for Minecraft's ItemStack: an item, a count, a metadata value and a tag.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.google.common.collect.Multimap;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack((Item) null);

    private final Item item;
    private int stackSize;
    private int itemDamage;
    private NBTTagCompound stackTagCompound;

    public ItemStack(Block block) {
        this(block, 1);
    }

    public ItemStack(Block block, int amount) {
        this(block, amount, 0);
    }

    public ItemStack(Block block, int amount, int meta) {
        this(Item.func_150898_a(block), amount, meta);
    }

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int amount) {
        this(item, amount, 0);
    }

    public ItemStack(Item item, int amount, int meta) {
        this.item = item;
        this.stackSize = amount;
        this.itemDamage = Math.max(0, meta);
    }

    public ItemStack(NBTTagCompound compound) {
        this(ForgeRegistries.ITEMS.getValue(new ResourceLocation(compound.func_74779_i("id"))),
                compound.getByte("Count"), compound.getShort("Damage"));
        if (compound.func_74764_b("tag")) {
            stackTagCompound = compound.func_74775_l("tag").copy();
        }
    }

    public boolean func_190926_b() {
        return this == field_190927_a || item == null || item == Items.field_190931_a || stackSize <= 0;
    }

    public Item func_77973_b() {
        return func_190926_b() ? Items.field_190931_a : item;
    }

    public int func_190916_E() {
        return func_190926_b() ? 0 : stackSize;
    }

    public void func_190920_e(int size) {
        stackSize = size;
    }

    public void grow(int quantity) {
        stackSize += quantity;
    }

    public void shrink(int quantity) {
        stackSize -= quantity;
    }

    public int getMaxStackSize() {
        return func_77973_b().getItemStackLimit();
    }

    /**
     * Unlike Minecraft, a damaged item that can take damage still counts as stackable here if its
     * limit is above 1.
     */
    public boolean isStackable() {
        return getMaxStackSize() > 1;
    }

    public boolean func_77981_g() {
        return func_77973_b().func_77981_g();
    }

    public int func_77960_j() {
        return itemDamage;
    }

    public ItemStack func_77979_a(int amount) {
        int taken = Math.min(amount, stackSize);
        ItemStack split = copy();
        split.func_190920_e(taken);
        shrink(taken);
        return split;
    }

    public ItemStack func_77946_l() {
        return copy();
    }

    private ItemStack copy() {
        // An empty stack copies to the shared field_190927_a, unlike Minecraft, which builds a new
        // empty stack, so changing such a copy changes the shared one.
        if (func_190926_b()) {
            return field_190927_a;
        }
        ItemStack copy = new ItemStack(item, stackSize, itemDamage);
        if (stackTagCompound != null) {
            copy.stackTagCompound = stackTagCompound.copy();
        }
        return copy;
    }

    public boolean func_77942_o() {
        return !func_190926_b() && stackTagCompound != null;
    }

    public NBTTagCompound func_77978_p() {
        return stackTagCompound;
    }

    public void func_77982_d(NBTTagCompound tag) {
        stackTagCompound = tag;
    }

    public NBTTagCompound func_77955_b(NBTTagCompound compound) {
        ResourceLocation name = func_77973_b().getRegistryName();
        compound.func_74778_a("id", name == null ? "minecraft:air" : name.toString());
        compound.setByte("Count", (byte) stackSize);
        compound.setShort("Damage", (short) itemDamage);
        if (stackTagCompound != null) {
            compound.func_74782_a("tag", stackTagCompound.copy());
        }
        return compound;
    }

    public void addEnchantment(net.minecraft.enchantment.Enchantment enchantment, int level) {
        if (stackTagCompound == null) {
            stackTagCompound = new NBTTagCompound();
        }
        NBTTagList list = stackTagCompound.func_150295_c("ench", NBTBase.COMPOUND);
        NBTTagCompound entry = new NBTTagCompound();
        entry.setShort("id", (short) net.minecraft.enchantment.Enchantment.getEnchantmentID(enchantment));
        entry.setShort("lvl", (short) level);
        list.func_74742_a(entry);
        stackTagCompound.func_74782_a("ench", list);
    }

    public String func_82833_r() {
        return func_77973_b().getItemStackDisplayName(this);
    }

    /**
     * Unlike Minecraft, this stub adds no hover event and no rarity colour to the bracketed name.
     */
    public ITextComponent func_151000_E() {
        return new TextComponentString("[").appendSibling(new TextComponentString(func_82833_r()))
                .appendSibling(new TextComponentString("]"));
    }

    /** The tooltip lines shown when hovering the stack: its name, then what ItemTooltipEvent adds. */
    public List<String> getTooltip(EntityPlayer player) {
        List<String> lines = new ArrayList<>();
        lines.add(func_82833_r());
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines));
        return lines;
    }

    public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot) {
        return func_77973_b().getAttributeModifiers(slot, this);
    }

    public ActionResult<ItemStack> useItemRightClick(World world, EntityPlayer player, EnumHand hand) {
        return func_77973_b().func_77659_a(world, player, hand);
    }

    public ItemStack onItemUseFinish(World world, EntityLivingBase entity) {
        return func_77973_b().func_77654_b(this, world, entity);
    }

    public int getMaxItemUseDuration() {
        return func_77973_b().getMaxItemUseDuration(this);
    }

    public static boolean func_77989_b(ItemStack a, ItemStack b) {
        if (a.func_190926_b() && b.func_190926_b()) {
            return true;
        }
        return !a.func_190926_b() && !b.func_190926_b() && a.stackSize == b.stackSize && a.item == b.item
                && a.itemDamage == b.itemDamage && Objects.equals(a.stackTagCompound, b.stackTagCompound);
    }

    @Override
    public String toString() {
        return func_190916_E() + "x" + func_77973_b().getRegistryName() + "@" + itemDamage
                + (stackTagCompound == null ? "" : stackTagCompound.toString());
    }
}
