/*
 * Turns enhancement levels and engravings on held gear and worn armor into gameplay effects
 * through Forge event handlers. Every ten ticks the player tick handler rebuilds two movement and
 * attack speed modifiers from Gale engravings. Hurt events scale outgoing melee damage, apply
 * Inferno, the sweep visual and the Shockwave, then reduce incoming damage by armor level and
 * reflect Retribution. Damage events handle the Vampirism heal and the Mythic Aegis last stand.
 * Block events scale break speed, experience and ore drops. Cooldowns live as world-time longs in
 * each entity's persistent data, so they last only as long as that data does.
 */
package net.welverio.godmod.event;

import java.util.List;
import java.util.UUID;

import net.welverio.godmod.block.BlockGodOre;
import net.welverio.godmod.block.BlockHellGodOre;
import net.welverio.godmod.registry.ModItems;
import net.welverio.godmod.util.EnhancementHelper;
import net.minecraft.block.Block;
import net.minecraft.block.BlockOre;
import net.minecraft.block.BlockRedstoneOre;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.item.EntityArmorStand;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.oredict.OreDictionary;

/**
 * Handles the gameplay gained from enhancing gear: functional bonuses (damage, speed,
 * experience, armor resistance), engraving effects (retribution, gale, inferno, vampirism,
 * prospector), and the level rewards (sweep visual, shockwave, divine shard, mythic aegis).
 *
 * <p>Level-derived values come from {@link EnhancementHelper}.
 */
@Mod.EventBusSubscriber(modid = "godmod")
public final class EnhancementEvents {
	private EnhancementEvents() {}

	/**
	 * Shockwave hits use this type, so directMeleeAttacker rejects them (it accepts only "player"
	 * and "mob") and they never trigger weapon effects, Retribution or another Shockwave.
	 */
	public static final String SHOCKWAVE_DAMAGE_TYPE = "godmod.shockwave";

	// Fixed UUIDs identifying the engraving-driven modifiers (so they can be replaced or
	// removed cleanly between ticks).
	private static final UUID GALE_SPEED_ID = UUID.fromString("6f1c2a7e-3d4b-4e8a-9c21-5b7d0e3f9a10");
	/**
	 * Fixed IDs let setModifier find the modifier from the previous pass and replace it, rather
	 * than stacking a new one every ten ticks.
	 */
	private static final UUID GALE_ATTACK_SPEED_ID = UUID.fromString("a83e5d21-7c6f-4b09-8e14-2d9f6c1b0e57");

	/**
	 * Modifiers use operation 1, so these are fractions of base value: 0.10 adds 10%.
	 */
	private static final float GALE_HELD_SPEED = 0.10F;
	private static final float GALE_ARMOR_SPEED = 0.05F;   // per Gale piece worn
	private static final float GALE_ATTACK_SPEED = 0.10F;

	private static final float INFERNO_BONUS = 0.30F;

	// -- Vampirism (weapon effect) --
	private static final float VAMPIRISM_RATIO = 0.15F;       // fraction of damage dealt healed back
	/**
	 * Heal equals dealt × 0.15 capped at 4, so the cap is reached once dealt damage is about 26.7.
	 */
	private static final float VAMPIRISM_MAX_HEAL = 4.0F;     // cap per hit

	// -- Retribution (armor effect) --
	private static final float RETRIBUTION_PER_PIECE = 0.08F;

	// -- Prospector (tool) --
	private static final float PROSPECTOR_CHANCE = 0.25F;

	// -- Mythic weapon reward (Shockwave) --
	private static final float SHOCKWAVE_RATIO = 0.35F;
	private static final double SHOCKWAVE_RADIUS = 3.0D;
	/**
	 * In world ticks, compared against world total time.
	 */
	private static final int SHOCKWAVE_COOLDOWN = 20; // 1 second

	// -- Mythic aegis (armor reward) --
	private static final int AEGIS_COOLDOWN = 6000; // 5 minutes

	// -- Divine Ore shard from mining (mythic tool reward) --
	private static final float MYTHIC_SHARD_CHANCE = 0.25F;

	private static final String NBT_SHOCKWAVE_READY = "godmod:shockwaveReadyAt";
	private static final String NBT_AEGIS_READY = "godmod:aegisReadyAt";

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Only the END phase runs, and only on the server side, so modifiers are written once per
		// tick by one side.
		if (event.phase != TickEvent.Phase.END || event.player.field_70170_p.field_72995_K) return;
		// Throttles the rebuild to one pass every 10 ticks of the player's age.
		if (event.player.field_70173_aa % 10 != 0) return;

		EntityPlayer player = event.player;
		// Both totals start at zero each pass, so removing Gale gear drops them to zero and
		// setModifier removes the modifiers.
		float speed = 0.0F, attackSpeed = 0.0F;

		// Held item engraving (Gale).
		ItemStack held = player.func_184614_ca();
		// A Gale weapon adds both speeds and a Gale tool adds movement only. Any other category
		// adds nothing.
		if (EnhancementHelper.getEngraving(held) == EnhancementHelper.Engraving.GALE) {
			EnhancementHelper.Category cat = EnhancementHelper.categoryOf(held);
			if (cat == EnhancementHelper.Category.WEAPON) { speed += GALE_HELD_SPEED; attackSpeed += GALE_ATTACK_SPEED; }
			else if (cat == EnhancementHelper.Category.TOOL) speed += GALE_HELD_SPEED;
		}
		// Armor engraving (Gale stacks up from worn Gale armor).
		speed += GALE_ARMOR_SPEED * EnhancementHelper.countArmorEngraving(player, EnhancementHelper.Engraving.GALE);

		// Example: a Gale weapon plus two Gale armor pieces gives speed 0.10 + 2 × 0.05 = 0.20 and
		// attack speed 0.10.
		setModifier(player, SharedMonsterAttributes.field_111263_d, GALE_SPEED_ID, "GodMod Gale speed", speed);
		setModifier(player, SharedMonsterAttributes.field_188790_f, GALE_ATTACK_SPEED_ID, "GodMod Gale attack speed", attackSpeed);
	}

	/**
	 * Keeps at most one modifier per ID. It exits on a missing attribute, leaves an equal amount
	 * untouched, and otherwise removes the old modifier and adds a new one only for a positive
	 * amount.
	 */
	private static void setModifier(EntityPlayer player, IAttribute attribute, UUID id, String name, double amount) {
		IAttributeInstance instance = player.func_110148_a(attribute);
		if (instance == null) return;
		AttributeModifier existing = instance.func_111127_a(id);
		// Skipping the exact-equal case avoids removing and re-adding an identical modifier every
		// ten ticks.
		if (existing != null && existing.func_111164_d() == amount) return;
		if (existing != null) instance.func_188479_b(id);
		// Amount zero or below means removal only. The new modifier is marked not to be saved, so
		// it is rebuilt after reload by the next pass.
		if (amount > 0) instance.func_111121_a(new AttributeModifier(id, name, amount, 1).func_111168_a(false));
	}

	/** Weapon effects on outgoing hits, armor resistance, and the Retribution reaction. */
	@SubscribeEvent
	public static void onLivingHurt(LivingHurtEvent event) {
		EntityLivingBase victim = event.getEntityLiving();
		// Everything below deals damage or changes state, so the client side returns at once.
		if (victim.field_70170_p.field_72995_K) return;
		DamageSource source = event.getSource();
		// Captured before any changes, so Retribution reflects the raw hit, not the scaled or
		// armor-reduced one.
		float incoming = event.getAmount();
		EntityLivingBase attacker = directMeleeAttacker(source);

		if (attacker != null) {
			ItemStack weapon = attacker.func_184614_ca();
			if (EnhancementHelper.categoryOf(weapon) == EnhancementHelper.Category.WEAPON) {
				// Runs before the armor reduction below, so the victim's armor reduces the boosted
				// amount.
				applyWeaponEffects(event, attacker, victim, weapon);
			}
		}

		// Armor enhancement: damage reduction scaling with the total armor level.
		if (!source.func_76357_e() && source != DamageSource.field_76366_f) {
			float reduction = EnhancementHelper.armorDamageReduction(EnhancementHelper.totalArmorLevel(victim));
			// Example: 10 damage with a reduction of 0.2 becomes 8.
			if (reduction > 0.0F) event.setAmount(event.getAmount() * (1.0F - reduction));
		}

		// Retribution: reflect a fraction of the hit back at the attacker.
		if (attacker != null && attacker != victim) {
			int pieces = EnhancementHelper.countArmorEngraving(victim, EnhancementHelper.Engraving.RETRIBUTION);
			if (pieces > 0) {
				// Example: 10 incoming with two Retribution pieces reflects 10 × 0.08 × 2 = 1.6.
				float reflected = incoming * RETRIBUTION_PER_PIECE * pieces;
				// The reflected hit uses a source built from the victim, not a "player" or "mob"
				// melee source.
				attacker.func_70097_a(DamageSource.func_92087_a(victim), reflected);
				spawn(attacker, EnumParticleTypes.END_ROD, 6, 0.3D, 0.05D);
				victim.field_70170_p.func_184148_a(null, victim.field_70165_t, victim.field_70163_u, victim.field_70161_v, SoundEvents.field_187903_gc, SoundCategory.PLAYERS, 0.6F, 1.4F);
			}
		}
	}

	/**
	 * Steps compound in order. The level multiplier applies first, then Inferno multiplies the
	 * result, and the Shockwave gets the amount after both.
	 */
	private static void applyWeaponEffects(LivingHurtEvent event, EntityLivingBase attacker, EntityLivingBase victim, ItemStack weapon) {
		int level = EnhancementHelper.getLevel(weapon);

		// Functional scaling.
		if (level > 0) event.setAmount(event.getAmount() * EnhancementHelper.weaponDamageMultiplier(level));

		EnhancementHelper.Engraving engraving = EnhancementHelper.getEngraving(weapon);

		// Inferno: set target ablaze and add damage.
		if (engraving == EnhancementHelper.Engraving.INFERNO && !victim.func_70045_F()) {
			victim.func_70015_d(6);
			// Example: 10 after the level multiplier becomes 13.
			event.setAmount(event.getAmount() * (1.0F + INFERNO_BONUS));
			spawn(victim, EnumParticleTypes.FLAME, 15, 0.3D, 0.05D);
		}

		// Lv 7+: sweeping arc visual.
		if (level >= EnhancementHelper.CELESTIAL_LEVEL && attacker.field_70170_p instanceof WorldServer) {
			((WorldServer) attacker.field_70170_p).func_175739_a(EnumParticleTypes.SWEEP_ATTACK,
					victim.field_70165_t, victim.field_70163_u + victim.field_70131_O * 0.5D, victim.field_70161_v, 1, 0.0D, 0.0D, 0.0D, 0.0D);
		}

		// Shockwave (Lv 10+): AoE burst on hit.
		if (level >= EnhancementHelper.MAX_LEVEL) tryShockwave(attacker, victim, event.getAmount());
	}

	/** The Shockwave: AoE burst with knockback around the victim, on a short cooldown. */
	private static void tryShockwave(EntityLivingBase attacker, EntityLivingBase victim, float damage) {
		// The cast to WorldServer below relies on onLivingHurt having returned on the client side.
		World world = attacker.field_70170_p;
		NBTTagCompound data = attacker.getEntityData();
		long now = world.func_82737_E();
		// A missing key reads as 0, so the first Shockwave is always ready.
		if (now < data.func_74763_f(NBT_SHOCKWAVE_READY)) return;
		// The cooldown is stored before any damage is dealt, so anything the burst triggers sees
		// the Shockwave as already used.
		data.func_74772_a(NBT_SHOCKWAVE_READY, now + SHOCKWAVE_COOLDOWN);

		WorldServer ws = (WorldServer) world;
		double cy = victim.field_70163_u + victim.field_70131_O * 0.5D;
		ws.func_175739_a(EnumParticleTypes.CRIT_MAGIC, victim.field_70165_t, cy, victim.field_70161_v, 30, 0.5D, 0.4D, 0.5D, 0.3D);
		// Sixteen points evenly spaced at 2π/16 radians form a ring of radius 1.5 around the
		// victim's feet.
		for (int i = 0; i < 16; i++) {
			double angle = i * (Math.PI * 2) / 16;
			ws.func_175739_a(EnumParticleTypes.END_ROD, victim.field_70165_t + Math.cos(angle) * 1.5D, victim.field_70163_u + 0.2D, victim.field_70161_v + Math.sin(angle) * 1.5D, 1, 0.0D, 0.0D, 0.0D, 0.02D);
		}
		world.func_184148_a(null, victim.field_70165_t, victim.field_70163_u, victim.field_70161_v, SoundEvents.field_187718_dS, SoundCategory.PLAYERS, 1.0F, 0.8F);
		world.func_184148_a(null, victim.field_70165_t, victim.field_70163_u, victim.field_70161_v, SoundEvents.field_187619_bk, SoundCategory.PLAYERS, 0.6F, 1.2F);

		DamageSource shock = new EntityDamageSource(SHOCKWAVE_DAMAGE_TYPE, attacker);
		// The search box is the victim's box grown 3 blocks on each horizontal side and 1 block
		// vertically.
		List<EntityLivingBase> nearby = world.func_72872_a(EntityLivingBase.class, victim.func_174813_aQ().func_72314_b(SHOCKWAVE_RADIUS, 1.0D, SHOCKWAVE_RADIUS));
		for (EntityLivingBase target : nearby) {
			if (target == attacker || target == victim) continue;
			// Hostile mobs only, never armor stands.
			if (!(target instanceof IMob) || target instanceof EntityArmorStand) continue;
			// Example: 20 damage deals 20 × 0.35 = 7 to each hostile mob in range.
			target.func_70097_a(shock, damage * SHOCKWAVE_RATIO);
			double dx = target.field_70165_t - victim.field_70165_t, dz = target.field_70161_v - victim.field_70161_v;
			// Without this, a zero vector would give no usable push direction.
			if (dx * dx + dz * dz < 1.0E-4D) { double a = world.field_73012_v.nextDouble() * Math.PI * 2; dx = Math.cos(a); dz = Math.sin(a); } // at the same spot: push it a random way
			// The 0.01 floor keeps the division finite.
			double len = Math.max(0.01D, Math.sqrt(dx * dx + dz * dz));
			// The knockback call pushes opposite to the ratios it receives, so negating them sends
			// targets away from the victim.
			target.func_70653_a(attacker, 0.6F, -dx / len, -dz / len);
		}
	}

	/** Vampirism heal + the last-stand reaction (Mythic Aegis). */
	@SubscribeEvent
	public static void onLivingDamage(LivingDamageEvent event) {
		EntityLivingBase victim = event.getEntityLiving();
		// Only the server heals, applies effects or writes cooldowns.
		if (victim.field_70170_p.field_72995_K) return;
		DamageSource source = event.getSource();
		EntityLivingBase attacker = directMeleeAttacker(source);

		// Vampirism: heal a slice of the actual damage dealt.
		if (attacker != null && EnhancementHelper.getEngraving(attacker.func_184614_ca()) == EnhancementHelper.Engraving.VAMPIRISM
				&& EnhancementHelper.categoryOf(attacker.func_184614_ca()) == EnhancementHelper.Category.WEAPON) {
			// Counts only damage the victim can actually lose. Example: 30 against 6 health counts
			// 6, healing 0.9.
			float dealt = Math.min(event.getAmount(), victim.func_110143_aJ());
			float heal = Math.min(VAMPIRISM_MAX_HEAL, dealt * VAMPIRISM_RATIO);
			// No heal at full health, so the particles also mark only real heals.
			if (heal > 0 && attacker.func_110143_aJ() < attacker.func_110138_aP()) {
				attacker.func_70691_i(heal);
				spawn(attacker, EnumParticleTypes.HEART, 1, 0.3D, 0.0D);
				spawn(victim, EnumParticleTypes.DAMAGE_INDICATOR, 3, 0.2D, 0.1D);
			}
		}

		// Mythic aegis: a fatal blow is turned aside, then goes on cooldown.
		if (victim instanceof EntityPlayer && event.getAmount() >= victim.func_110143_aJ() && !source.func_76357_e()) {
			tryMythicAegis((EntityPlayer) victim, event);
		}
	}

	/**
	 * Requires a total armor level of at least 40 and an elapsed cooldown, and then sets a
	 * 6000-tick cooldown before saving the player.
	 */
	private static void tryMythicAegis(EntityPlayer player, LivingDamageEvent event) {
		if (EnhancementHelper.totalArmorLevel(player) < 40) return;
		NBTTagCompound data = player.getEntityData();
		long now = player.field_70170_p.func_82737_E();
		// A missing key reads as 0, so the first fatal blow is always caught.
		if (now < data.func_74763_f(NBT_AEGIS_READY)) return;
		data.func_74772_a(NBT_AEGIS_READY, now + AEGIS_COOLDOWN);

		// Leaves the player at 1 health. At 1 health or less the damage becomes 0.
		event.setAmount(Math.max(0.0F, player.func_110143_aJ() - 1.0F)); // survive at half a heart
		// Three timed effects follow, lasting 100, 200 and 60 ticks.
		player.func_70690_d(new PotionEffect(MobEffects.field_76428_l, 100, 1));
		player.func_70690_d(new PotionEffect(MobEffects.field_76444_x, 200, 1));
		player.func_70690_d(new PotionEffect(MobEffects.field_76429_m, 60, 2));
		spawn(player, EnumParticleTypes.TOTEM, 80, 0.6D, 0.5D); // totem-style splash
		player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, SoundEvents.field_191263_gW, SoundCategory.PLAYERS, 1.0F, 1.2F);
		player.func_146105_b(new TextComponentTranslation("message.godmod.aegis_triggered"), true);
	}

	/** Tool functional speed scaling, applied as a break-speed modifier on mined blocks. */
	@SubscribeEvent
	public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
		ItemStack tool = event.getEntityPlayer().func_184614_ca();
		if (EnhancementHelper.categoryOf(tool) != EnhancementHelper.Category.TOOL) return;
		int level = EnhancementHelper.getLevel(tool);
		// Only speeds above 1 are scaled, so blocks the tool isn't effective on keep their speed.
		// Multiplying the new speed stacks with other listeners' changes.
		if (level > 0 && event.getOriginalSpeed() > 1.0F) {
			event.setNewSpeed(event.getNewSpeed() * EnhancementHelper.toolSpeedMultiplier(level));
		}
	}

	/** +50% experience from blocks broken with a tool enhanced to level 7 or higher. */
	@SubscribeEvent
	public static void onBlockBreak(BlockEvent.BreakEvent event) {
		ItemStack tool = event.getPlayer().func_184614_ca();
		if (EnhancementHelper.categoryOf(tool) != EnhancementHelper.Category.TOOL) return;
		if (EnhancementHelper.getLevel(tool) >= EnhancementHelper.CELESTIAL_LEVEL && event.getExpToDrop() > 0) {
			// Rounded after scaling. Example: 3 becomes 5 and 1 becomes 2.
			event.setExpToDrop(Math.round(event.getExpToDrop() * 1.5F));
		}
	}

	/** Ore drop bonuses: Prospector doubling and the level 10 Divine Shard. */
	@SubscribeEvent
	public static void onHarvestDrops(BlockEvent.HarvestDropsEvent event) {
		EntityPlayer harvester = event.getHarvester();
		// Silk Touch drops are never doubled or given a shard.
		if (harvester == null || event.isSilkTouching() || event.getWorld().field_72995_K) return;
		ItemStack tool = harvester.func_184614_ca();
		if (EnhancementHelper.categoryOf(tool) != EnhancementHelper.Category.TOOL) return;
		if (!isOre(event.getState())) return;
		World world = event.getWorld();
		BlockPos pos = event.getPos();
		List<ItemStack> drops = event.getDrops();
		boolean bonus = false;

		// Prospector: chance to double the drops.
		if (EnhancementHelper.getEngraving(tool) == EnhancementHelper.Engraving.PROSPECTOR
				&& world.field_73012_v.nextFloat() < PROSPECTOR_CHANCE) {
			// Taking the size first means only the original stacks are copied, not the ones
			// appended in the loop. Example: 2 stacks become 4.
			int size = drops.size();
			for (int i = 0; i < size; i++) drops.add(drops.get(i).func_77946_l());
			// An empty drop list counts as no bonus, so no particles or sound play.
			bonus = size > 0;
		}

		// Lv 10+: chance of a Divine Shard from god ores.
		Block block = event.getState().func_177230_c();
		// Rolled separately and after doubling, so the shard itself is never doubled.
		if (EnhancementHelper.getLevel(tool) >= EnhancementHelper.MAX_LEVEL
				&& (block instanceof BlockGodOre || block instanceof BlockHellGodOre)
				&& world.field_73012_v.nextFloat() < MYTHIC_SHARD_CHANCE) {
			drops.add(new ItemStack(ModItems.DIVINE_SHARD, 1));
			bonus = true;
		}

		// Particles and sound play once, even if both bonuses fired.
		if (bonus && world instanceof WorldServer) {
			((WorldServer) world).func_175739_a(EnumParticleTypes.VILLAGER_HAPPY,
					pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, 10, 0.4D, 0.4D, 0.4D, 0.0D);
			world.func_184133_a(null, pos, SoundEvents.field_187604_bf, SoundCategory.BLOCKS, 0.5F, 1.4F);
		}
	}

	/**
	 * Vanilla ore classes and the two god ore blocks match directly. Other blocks match only if
	 * their dropped-item stack has an Ore Dictionary name beginning with "ore".
	 */
	private static boolean isOre(IBlockState state) {
		Block block = state.func_177230_c();
		if (block instanceof BlockOre || block instanceof BlockRedstoneOre
				|| block instanceof BlockGodOre || block instanceof BlockHellGodOre) {
			return true;
		}
		// Catch modded ores too: the drop matches the block's metadata, and the Ore
		// Dictionary's "ore*" convention covers copper, tin and the rest.
		Item dropItem = Item.func_150898_a(block);
		// Blocks without an item form are not ores.
		if (dropItem == Items.field_190931_a) return false;
		// The metadata comes from the block's own damage-dropped value for this state, so variants
		// sharing one block resolve to the right dictionary entry.
		ItemStack drop = new ItemStack(dropItem, 1, block.func_180651_a(state));
		if (drop.func_190926_b()) return false;
		for (int id : OreDictionary.getOreIDs(drop)) {
			if (OreDictionary.getOreName(id).startsWith("ore")) return true;
		}
		return false;
	}

	/**
	 * Returns the attacker only when the true source is a living entity and also the immediate
	 * source, so projectiles and indirect damage are excluded. The type must be "player" or "mob".
	 */
	private static EntityLivingBase directMeleeAttacker(DamageSource source) {
		Entity trueSource = source.func_76346_g();
		if (trueSource instanceof EntityLivingBase && source.func_76364_f() == trueSource) {
			String type = source.func_76355_l();
			if ("player".equals(type) || "mob".equals(type)) return (EntityLivingBase) trueSource;
		}
		return null;
	}

	/**
	 * Centres particles at 0.6 of the entity's height. Client worlds get nothing.
	 */
	private static void spawn(Entity entity, EnumParticleTypes type, int count, double spread, double speed) {
		if (entity.field_70170_p instanceof WorldServer) {
			((WorldServer) entity.field_70170_p).func_175739_a(type, entity.field_70165_t, entity.field_70163_u + entity.field_70131_O * 0.6D, entity.field_70161_v, count, spread, spread, spread, speed);
		}
	}
}
