// Stand-in for Minecraft's EntityLivingBase: health, attributes, potion effects, equipment, item use and the damage path.
package net.minecraft.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Enchantments;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumHandSide;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class EntityLivingBase extends Entity {
    private final Map<String, IAttributeInstance> attributes = new HashMap<>();
    private final Map<Potion, PotionEffect> activePotions = new LinkedHashMap<>();
    private final Map<EntityEquipmentSlot, ItemStack> equipment = new EnumMap<>(EntityEquipmentSlot.class);
    private final Map<EntityEquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EntityEquipmentSlot.class);
    private float health;
    private boolean dead;
    public float field_70761_aq;
    public float rotationYawHead;
    public float limbSwing;
    public float limbSwingAmount;
    public float swingProgress;
    protected ItemStack activeItemStack = ItemStack.field_190927_a;
    protected int activeItemStackUseCount;
    private EnumHand activeHand;
    private EntityLivingBase revengeTarget;
    protected EntityPlayer attackingPlayer;
    protected int recentlyHit;

    public EntityLivingBase(World world) {
        super(world);
        func_110147_ax();
        health = func_110138_aP();
    }

    @Override
    protected void func_70088_a() {
    }

    /**
     * Armor toughness is not registered here, unlike Minecraft, which adds it beside armor.
     */
    protected void func_110147_ax() {
        registerAttribute(SharedMonsterAttributes.field_111267_a);
        registerAttribute(SharedMonsterAttributes.field_111266_c);
        registerAttribute(SharedMonsterAttributes.field_111263_d);
        registerAttribute(SharedMonsterAttributes.field_188791_g);
    }

    protected IAttributeInstance registerAttribute(IAttribute attribute) {
        return attributes.computeIfAbsent(attribute.func_111108_a(), name -> new ModifiableAttributeInstance(attribute));
    }

    public IAttributeInstance func_110148_a(IAttribute attribute) {
        return attributes.get(attribute.func_111108_a());
    }

    public float func_110143_aJ() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(health, func_110138_aP()));
    }

    public float func_110138_aP() {
        return (float) func_110148_a(SharedMonsterAttributes.field_111267_a).getAttributeValue();
    }

    public void func_70691_i(float amount) {
        if (health > 0.0F) {
            setHealth(health + amount);
        }
    }

    public boolean isDeadOrDying() {
        return dead || health <= 0.0F;
    }

    // ----- potion effects -----

    public void func_70690_d(PotionEffect effect) {
        // There is no isPotionApplicable check and no new or changed effect callback here, unlike
        // Minecraft.
        PotionEffect current = activePotions.get(effect.getPotion());
        if (current == null) {
            activePotions.put(effect.getPotion(), new PotionEffect(effect.getPotion(), effect.func_76459_b(),
                    effect.getAmplifier(), effect.isAmbient(), effect.doesShowParticles()));
        } else {
            current.combine(effect);
        }
    }

    public PotionEffect func_70660_b(Potion potion) {
        return activePotions.get(potion);
    }

    public boolean isPotionActive(Potion potion) {
        return activePotions.containsKey(potion);
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return activePotions.values();
    }

    // ----- equipment and hands -----

    public ItemStack func_184582_a(EntityEquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.field_190927_a);
    }

    public void setItemStackToSlot(EntityEquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack func_184586_b(EnumHand hand) {
        return func_184582_a(hand == EnumHand.MAIN_HAND ? EntityEquipmentSlot.MAINHAND : EntityEquipmentSlot.OFFHAND);
    }

    public void setHeldItem(EnumHand hand, ItemStack stack) {
        setItemStackToSlot(hand == EnumHand.MAIN_HAND ? EntityEquipmentSlot.MAINHAND : EntityEquipmentSlot.OFFHAND, stack);
    }

    public ItemStack func_184614_ca() {
        return func_184586_b(EnumHand.MAIN_HAND);
    }

    public ItemStack func_184592_cb() {
        return func_184586_b(EnumHand.OFF_HAND);
    }

    public EnumHandSide func_184591_cq() {
        return EnumHandSide.RIGHT;
    }

    public void func_184598_c(EnumHand hand) {
        ItemStack stack = func_184586_b(hand);
        if (!stack.func_190926_b() && !isHandActive()) {
            activeItemStack = stack;
            activeItemStackUseCount = stack.getMaxItemUseDuration();
            activeHand = hand;
        }
    }

    public boolean isHandActive() {
        return !activeItemStack.func_190926_b();
    }


    private void updateActiveHand() {
        if (!isHandActive()) {
            return;
        }
        // Minecraft's per-tick onUsingTick call and Forge's item-use events are skipped here.
        if (func_184586_b(activeHand) != activeItemStack) {
            activeItemStack = ItemStack.field_190927_a;
        } else if (--activeItemStackUseCount <= 0 && !field_70170_p.field_72995_K) {
            ItemStack result = activeItemStack.onItemUseFinish(field_70170_p, this);
            setHeldItem(activeHand, result);
            activeItemStack = ItemStack.field_190927_a;
        }
    }

    /** Applies the attribute modifiers of equipment that changed since the last tick. */
    private void updateEquipmentModifiers() {
        for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) {
            ItemStack before = lastEquipment.getOrDefault(slot, ItemStack.field_190927_a);
            ItemStack now = func_184582_a(slot);
            if (ItemStack.func_77989_b(before, now)) {
                continue;
            }
            before.getAttributeModifiers(slot).forEach((name, modifier) -> {
                IAttributeInstance instance = attributes.get(name);
                if (instance != null) instance.func_188479_b(modifier.getID());
            });
            now.getAttributeModifiers(slot).forEach((name, modifier) -> {
                IAttributeInstance instance = attributes.get(name);
                if (instance != null) {
                    instance.func_188479_b(modifier.getID());
                    instance.func_111121_a(modifier);
                }
            });
            lastEquipment.put(slot, now.func_77946_l());
        }
    }

    // ----- damage -----

    public void func_70653_a(Entity attacker, float strength, double xRatio, double zRatio) {
        // Forge's LivingKnockBackEvent is not posted here, so handlers cannot cancel or change the
        // knockback.
        if (field_70146_Z.nextDouble() >= func_110148_a(SharedMonsterAttributes.field_111266_c).getAttributeValue()) {
            double length = Math.sqrt(xRatio * xRatio + zRatio * zRatio);
            field_70159_w = field_70159_w / 2.0 - xRatio / length * strength;
            field_70179_y = field_70179_y / 2.0 - zRatio / length * strength;
            if (field_70122_E) {
                field_70181_x = Math.min(0.4, field_70181_x / 2.0 + strength);
            }
            field_70133_I = true;
        }
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // Unlike Minecraft, there is no hurt-resistance window, no armour, enchantment or potion
        // reduction, no absorption, shield block, knockback or LivingAttackEvent, so each call
        // takes the full event amount.
        if (isEntityInvulnerable(source) || field_70170_p.field_72995_K || isDeadOrDying()) {
            return false;
        }
        if (source.isFireDamage() && (func_70045_F() || isPotionActive(MobEffects.field_76426_n))) {
            return false;
        }
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt) || hurt.getAmount() <= 0) {
            return false;
        }
        LivingDamageEvent damage = new LivingDamageEvent(this, source, hurt.getAmount());
        if (MinecraftForge.EVENT_BUS.post(damage)) {
            return false;
        }
        setHealth(health - damage.getAmount());
        Entity attacker = source.func_76346_g();
        if (attacker instanceof EntityLivingBase) {
            revengeTarget = (EntityLivingBase) attacker;
        }
        if (attacker instanceof EntityPlayer) {
            attackingPlayer = (EntityPlayer) attacker;
            recentlyHit = 100;
        }
        playSound(health <= 0.0F ? func_184615_bR() : func_184601_bQ(source));
        if (health <= 0.0F) {
            func_70645_a(source);
        }
        return true;
    }

    protected void playSound(SoundEvent sound) {
        if (sound != null) {
            field_70170_p.func_184148_a(null, field_70165_t, field_70163_u, field_70161_v, sound, SoundCategory.NEUTRAL, 1.0F, 1.0F);
        }
    }

    protected SoundEvent func_184601_bQ(DamageSource source) {
        return null;
    }

    protected SoundEvent func_184615_bR() {
        return null;
    }

    public EntityLivingBase getRevengeTarget() {
        return revengeTarget;
    }

    /**
     * XP drops as one orb and the entity is removed right away, unlike Minecraft, which waits out
     * a death animation for both and posts LivingDeathEvent and LivingDropsEvent.
     */
    public void func_70645_a(DamageSource cause) {
        if (dead) {
            return;
        }
        dead = true;
        if (!field_70170_p.field_72995_K) {
            Entity killer = cause.func_76346_g();
            int looting = killer instanceof EntityLivingBase
                    ? EnchantmentHelper.getEnchantmentLevel(Enchantments.field_185304_p, ((EntityLivingBase) killer).func_184614_ca())
                    : 0;
            func_70628_a(recentlyHit > 0, looting);
            int xp = getExperiencePoints();
            if (recentlyHit > 0 && xp > 0) {
                field_70170_p.func_72838_d(new EntityXPOrb(field_70170_p, field_70165_t, field_70163_u, field_70161_v, xp));
            }
        }
        setDead();
    }

    protected int getExperiencePoints() {
        return 0;
    }

    protected void func_70628_a(boolean wasRecentlyHit, int lootingModifier) {
    }

    @Override
    public void fall(float distance) {
        // Jump boost and Forge's LivingFallEvent are ignored here, unlike Minecraft; e.g. a
        // 5.5-block fall gives ceil(2.5) = 3 damage.
        int damage = (int) Math.ceil(distance - 3.0F);
        if (damage > 0) {
            func_70097_a(DamageSource.FALL, damage);
        }
    }

    public boolean func_184595_k(double x, double y, double z) {
        BlockPos pos = new BlockPos(x, y, z);
        while (pos.func_177956_o() > 0 && !field_70170_p.func_180495_p(pos.down()).getMaterial().isSolid()) {
            pos = pos.down();
        }
        // This only needs two air blocks, unlike Minecraft, which checks collision boxes and
        // liquid at the target.
        if (pos.func_177956_o() <= 0 || !field_70170_p.func_175623_d(pos) || !field_70170_p.func_175623_d(pos.up())) {
            return false;
        }
        func_70107_b(x, pos.func_177956_o(), z);
        field_70143_R = 0;
        return true;
    }

    // ----- ticking -----

    @Override
    public void onUpdate() {
        super.onUpdate();
        updateActiveHand();
        if (!field_70170_p.field_72995_K) {
            updateEquipmentModifiers();
            Iterator<PotionEffect> effects = activePotions.values().iterator();
            while (effects.hasNext()) {
                if (!effects.next().onUpdate()) {
                    effects.remove();
                }
            }
            if (recentlyHit > 0) {
                recentlyHit--;
            }
        }
        func_70636_d();
    }

    /** Living update: the plain physics of motion and gravity. */
    public void func_70636_d() {
        // Horizontal drag is always 0.6 and runs only on the server, unlike Minecraft's 0.91 times
        // ground slipperiness; e.g. motion 1.0 drops to 0.6, then 0.36.
        if (!field_70170_p.field_72995_K) {
            move(field_70159_w, field_70181_x, field_70179_y);
            field_70181_x = (field_70181_x - 0.08) * 0.98;
            field_70159_w *= 0.6;
            field_70179_y *= 0.6;
        }
    }

    @Override
    protected void func_70014_b(NBTTagCompound compound) {
        compound.setFloat("Health", health);
    }

    @Override
    protected void func_70037_a(NBTTagCompound compound) {
        if (compound.func_74764_b("Health")) {
            health = compound.getFloat("Health");
        }
    }
}
