// Stand-in for Minecraft's SoundEvents: the sounds the mod plays.
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class SoundEvents {
    /**
     * These names join their parts with underscores, while Minecraft's sound ids use dots, as in
     * entity.enderdragon.flap.
     */
    public static final SoundEvent field_187524_aN = new SoundEvent(new ResourceLocation("entity_enderdragon_flap"));
    public static final SoundEvent field_187525_aO = new SoundEvent(new ResourceLocation("entity_enderdragon_growl"));
    public static final SoundEvent field_187534_aX = new SoundEvent(new ResourceLocation("entity_endermen_teleport"));
    public static final SoundEvent field_187539_bB = new SoundEvent(new ResourceLocation("entity_generic_explode"));
    public static final SoundEvent field_187594_A = new SoundEvent(new ResourceLocation("entity_blaze_ambient"));
    public static final SoundEvent field_187599_cE = new SoundEvent(new ResourceLocation("entity_irongolem_death"));
    public static final SoundEvent field_187602_cF = new SoundEvent(new ResourceLocation("entity_irongolem_hurt"));
    public static final SoundEvent field_187604_bf = new SoundEvent(new ResourceLocation("entity_experience_orb_pickup"));
    public static final SoundEvent field_187606_E = new SoundEvent(new ResourceLocation("entity_blaze_shoot"));
    public static final SoundEvent field_187619_bk = new SoundEvent(new ResourceLocation("entity_firework_blast"));
    public static final SoundEvent field_187638_cR = new SoundEvent(new ResourceLocation("entity_item_pickup"));
    public static final SoundEvent field_187646_bt = new SoundEvent(new ResourceLocation("block_fire_extinguish"));
    public static final SoundEvent field_187692_g = new SoundEvent(new ResourceLocation("block_anvil_place"));
    public static final SoundEvent field_187698_i = new SoundEvent(new ResourceLocation("block_anvil_use"));
    public static final SoundEvent field_187718_dS = new SoundEvent(new ResourceLocation("entity_player_attack_crit"));
    public static final SoundEvent field_187719_p = new SoundEvent(new ResourceLocation("item_armor_equip_generic"));
    public static final SoundEvent field_187730_dW = new SoundEvent(new ResourceLocation("entity_player_attack_sweep"));
    public static final SoundEvent field_187802_ec = new SoundEvent(new ResourceLocation("entity_player_levelup"));
    public static final SoundEvent field_187849_gA = new SoundEvent(new ResourceLocation("entity_wither_death"));
    public static final SoundEvent field_187855_gD = new SoundEvent(new ResourceLocation("entity_wither_spawn"));
    public static final SoundEvent field_187903_gc = new SoundEvent(new ResourceLocation("enchant_thorns_hit"));
    public static final SoundEvent field_187909_gi = new SoundEvent(new ResourceLocation("ui_button_click"));
    public static final SoundEvent field_187925_gy = new SoundEvent(new ResourceLocation("entity_wither_ambient"));
    public static final SoundEvent field_190021_aL = new SoundEvent(new ResourceLocation("block_enchantment_table_use"));
    public static final SoundEvent field_191244_bn = new SoundEvent(new ResourceLocation("evocation_illager_cast_spell"));
    public static final SoundEvent field_191248_br = new SoundEvent(new ResourceLocation("evocation_illager_prepare_summon"));
    public static final SoundEvent field_191263_gW = new SoundEvent(new ResourceLocation("item_totem_use"));
    public static final SoundEvent field_193808_ex = new SoundEvent(new ResourceLocation("block_note_chime"));
    public static final SoundEvent field_194228_if = new SoundEvent(new ResourceLocation("ui_toast_challenge_complete"));
}
