/*
 * Builds a layered humanoid model from boxes on a 128 by 128 texture: a torso root that carries
 * the head with its crown, horns and flat halo, two arms with pauldrons and forearms, a chest gem,
 * a skirt and two two-segment wings, plus two leg chains that are roots of their own. Each child's
 * pivot is given in its parent's frame, so turning a parent carries everything attached below it.
 * resetPose writes back the same pivots and angles the constructor set, so animation that offsets
 * them can start from the rest pose each time. The whole rig is drawn by rendering the three
 * entries of roots.
 */
package net.welverio.godmod.client.model;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Shared hierarchical rig: a {@code body} root carrying the head (with crown, horns and halo),
 * both arms (each with its pauldron and forearm), a chest gem, a skirt and a pair of wings,
 * plus two separate leg roots. {@link #resetPose()} restores every part to its rest position
 * and rotation.
 */
@SideOnly(Side.CLIENT)
public abstract class ModelGodAvatarBase extends ModelBase {

    /**
     * Every part is public and final, so animation code writes its angles and pivots directly.
     * Which part hangs from which is fixed once in the constructor.
     */
    public final ModelRenderer body;
    public final ModelRenderer chestGem;
    public final ModelRenderer skirt;
    public final ModelRenderer head;
    public final ModelRenderer crown;
    public final ModelRenderer hornRight;
    public final ModelRenderer hornRightTip;
    public final ModelRenderer hornLeft;
    public final ModelRenderer hornLeftTip;
    public final ModelRenderer halo;
    public final ModelRenderer armRight;
    public final ModelRenderer pauldronRight;
    public final ModelRenderer forearmRight;
    public final ModelRenderer armLeft;
    public final ModelRenderer pauldronLeft;
    public final ModelRenderer forearmLeft;
    public final ModelRenderer wingRight;
    public final ModelRenderer wingRightOuter;
    public final ModelRenderer wingLeft;
    public final ModelRenderer wingLeftOuter;
    public final ModelRenderer thighRight;
    public final ModelRenderer shinRight;
    public final ModelRenderer thighLeft;
    public final ModelRenderer shinLeft;

    /** @param inflate  amount added to every box's size. */
    protected ModelGodAvatarBase(float inflate) {
        // Offsets such as (0, 70) for the halo and (84, 58) for the outer wing panels lie past 64,
        // so the sheet needs these larger sizes.
        field_78090_t = 128;
        field_78089_u = 128;

        // ==============================================================
        // Body root
        // .func_78784_a(texU, texV) sets the texture offset; .func_78790_a(dx,dy,dz,w,h,d,inflate)
        // adds a box from these corner coordinates.
        // ==============================================================

        // --- torso ---
        body = new ModelRenderer(this);
        body.func_78784_a(0, 20).func_78790_a(-8, -12, -4, 16, 12, 8, inflate);
        // Pivot at y 4. The torso box spans y -12 to 0 from it, so in model space the torso runs
        // from y -8 down to y 4, and its top edge is where the head pivot sits.
        body.func_78793_a(0F, 4F, 0F);

        // --- chest gem ---
        chestGem = new ModelRenderer(this);
        // A depth of 1 starting at z -5 puts the gem just in front of the torso's front face at z
        // -4.
        chestGem.func_78784_a(48, 20).func_78790_a(-2, -10, -5, 4, 4, 1, inflate);
        chestGem.func_78793_a(0F, 0F, 0F);
        body.func_78792_a(chestGem);

        // --- waist skirt ---
        skirt = new ModelRenderer(this);
        // Starts at the body pivot's y, so it hangs 6 units below the torso's lower edge. At 14
        // wide and 7 deep it is slightly smaller than the 16 by 8 torso.
        skirt.func_78784_a(0, 40).func_78790_a(-7, 0, -3.5F, 14, 6, 7, inflate);
        skirt.func_78793_a(0F, 0F, 0F);
        body.func_78792_a(skirt);

        // ==============================================================
        // Head  (sits on top of the body)
        // ==============================================================
        head = new ModelRenderer(this);
        head.func_78784_a(0, 0).func_78790_a(-5, -10, -5, 10, 10, 10, inflate);
        // At y -12 the head pivot is on the torso's top edge. The head box rises 10 from there, so
        // head rotations turn it about the neck.
        head.func_78793_a(0F, -12F, 0F);
        body.func_78792_a(head);

        // --- crown / forehead band, child of head ---
        crown = new ModelRenderer(this);
        // The 12 by 12 band is one unit wider than the 10-unit head on each side, so it stands out
        // from the head's faces.
        crown.func_78784_a(56, 0).func_78790_a(-6, -9, -6, 12, 2, 12, inflate);
        crown.func_78793_a(0F, 0F, 0F);
        head.func_78792_a(crown);

        // --- right horn, child of head: base + tip ---
        hornRight = new ModelRenderer(this);
        hornRight.func_78784_a(40, 0).func_78790_a(-1, -6, -1, 2, 6, 2, inflate);
        hornRight.func_78793_a(-4F, -9F, 0F);
        // The horn base tilts -1.0 rad about z and its tip adds +0.9, so the tip ends only -0.1
        // rad from upright and the horn curls back toward vertical.
        setRest(hornRight, 0F, 0F, -1.0F);
        head.func_78792_a(hornRight);

        hornRightTip = new ModelRenderer(this);
        hornRightTip.func_78784_a(48, 0).func_78790_a(-1, -5, -1, 2, 5, 2, inflate);
        // Tip pivot at y -6 is the top end of the 6-tall base box, so the tip grows from the
        // base's end and bends there.
        hornRightTip.func_78793_a(0F, -6F, 0F);
        setRest(hornRightTip, 0F, 0F, 0.9F);
        hornRight.func_78792_a(hornRightTip);

        // --- left horn, mirror ---
        hornLeft = new ModelRenderer(this);
        // Left-side parts set this flag and reuse the right side's texture offsets. Their pivot x
        // and their z rotation are the right side's values with the sign flipped.
        hornLeft.field_78809_i = true;
        hornLeft.func_78784_a(40, 0).func_78790_a(-1, -6, -1, 2, 6, 2, inflate);
        hornLeft.func_78793_a(4F, -9F, 0F);
        setRest(hornLeft, 0F, 0F, 1.0F);
        head.func_78792_a(hornLeft);

        hornLeftTip = new ModelRenderer(this);
        hornLeftTip.field_78809_i = true;
        hornLeftTip.func_78784_a(48, 0).func_78790_a(-1, -5, -1, 2, 5, 2, inflate);
        hornLeftTip.func_78793_a(0F, -6F, 0F);
        setRest(hornLeftTip, 0F, 0F, -0.9F);
        hornLeft.func_78792_a(hornLeftTip);

        // --- halo plane behind the head ---
        halo = new ModelRenderer(this);
        // Zero depth makes a flat 16 by 16 plane. At z 7.5 it sits behind the head box, which ends
        // at z 5.
        halo.func_78784_a(0, 70).func_78790_a(-8, -8, 0, 16, 16, 0, inflate);
        halo.func_78793_a(0F, -5F, 7.5F);
        head.func_78792_a(halo);

        // ==============================================================
        // Arms  (upper arm + pauldron + forearm)
        // ==============================================================

        // --- right arm ---
        armRight = new ModelRenderer(this);
        armRight.func_78784_a(80, 14).func_78790_a(-3, -2, -3, 6, 10, 6, inflate);
        // Shoulder pivot two units below the torso's top. The 6-wide arm box centred on x -10
        // spans -13 to -7, so it overlaps the torso edge at x -8 by one unit.
        armRight.func_78793_a(-10F, -10F, 0F);
        body.func_78792_a(armRight);

        pauldronRight = new ModelRenderer(this);
        // Box x runs from -5 to 3, reaching two units further outward (toward -x) than inward. The
        // left pauldron uses -3 to 5 to mirror that.
        pauldronRight.func_78784_a(48, 26).func_78790_a(-5, -4, -4, 8, 5, 8, inflate);
        pauldronRight.func_78793_a(0F, 0F, 0F);
        armRight.func_78792_a(pauldronRight);

        forearmRight = new ModelRenderer(this);
        forearmRight.func_78784_a(80, 30).func_78790_a(-3.5F, 0F, -3.5F, 7, 9, 7, inflate);
        // Elbow pivot at y 8 is the lower end of the upper-arm box (-2 to 8), so the forearm hangs
        // from there. Its 7-wide box slightly encloses the arm's end.
        forearmRight.func_78793_a(0F, 8F, 0F);
        armRight.func_78792_a(forearmRight);

        // --- left arm, mirror ---
        armLeft = new ModelRenderer(this);
        armLeft.field_78809_i = true;
        armLeft.func_78784_a(80, 14).func_78790_a(-3, -2, -3, 6, 10, 6, inflate);
        armLeft.func_78793_a(10F, -10F, 0F);
        body.func_78792_a(armLeft);

        pauldronLeft = new ModelRenderer(this);
        pauldronLeft.field_78809_i = true;
        pauldronLeft.func_78784_a(48, 26).func_78790_a(-3, -4, -4, 8, 5, 8, inflate);
        pauldronLeft.func_78793_a(0F, 0F, 0F);
        armLeft.func_78792_a(pauldronLeft);

        forearmLeft = new ModelRenderer(this);
        forearmLeft.field_78809_i = true;
        forearmLeft.func_78784_a(80, 30).func_78790_a(-3.5F, 0F, -3.5F, 7, 9, 7, inflate);
        forearmLeft.func_78793_a(0F, 8F, 0F);
        armLeft.func_78792_a(forearmLeft);

        // ==============================================================
        // Wings  (attached at shoulder height; each wing is an inner segment with a bone bar
        // and a feather panel, plus an outer segment of the same shape.)
        // ==============================================================

        // --- right wing ---
        wingRight = new ModelRenderer(this);
        // Two boxes go on one part. func_78784_a is called again before the second box, so the
        // bone bar and the feather panel read different texture regions. Both extend toward -x
        // from the pivot.
        wingRight.func_78784_a(52, 54).func_78790_a(-14, -1, -1, 14, 2, 2, inflate);
        wingRight.func_78784_a(52, 58).func_78790_a(-14, 1, 0, 14, 16, 1, inflate);
        wingRight.func_78793_a(-3F, -9F, 4F);
        // The left wing uses the same x angle with y and z negated, so the two wings mirror each
        // other across the body's centre.
        setRest(wingRight, 0.10F, 0.45F, 0.35F);
        body.func_78792_a(wingRight);

        wingRightOuter = new ModelRenderer(this);
        wingRightOuter.func_78784_a(84, 54).func_78790_a(-12, -1, -1, 12, 2, 2, inflate);
        wingRightOuter.func_78784_a(84, 58).func_78790_a(-12, 1, 0, 12, 22, 1, inflate);
        // Pivot at x -14 is the far end of the 14-long inner bar, so the outer segment hinges at
        // the inner wing's tip.
        wingRightOuter.func_78793_a(-14F, 0F, 0F);
        setRest(wingRightOuter, 0F, 0.35F, -0.25F);
        wingRight.func_78792_a(wingRightOuter);

        // --- left wing, mirror ---
        wingLeft = new ModelRenderer(this);
        wingLeft.field_78809_i = true;
        // Boxes run from 0 to +14 instead of -14 to 0, so the left wing extends away from the body
        // on its own side.
        wingLeft.func_78784_a(52, 54).func_78790_a(0F, -1, -1, 14, 2, 2, inflate);
        wingLeft.func_78784_a(52, 58).func_78790_a(0F, 1, 0, 14, 16, 1, inflate);
        wingLeft.func_78793_a(3F, -9F, 4F);
        setRest(wingLeft, 0.10F, -0.45F, -0.35F);
        body.func_78792_a(wingLeft);

        wingLeftOuter = new ModelRenderer(this);
        wingLeftOuter.field_78809_i = true;
        wingLeftOuter.func_78784_a(84, 54).func_78790_a(0F, -1, -1, 12, 2, 2, inflate);
        wingLeftOuter.func_78784_a(84, 58).func_78790_a(0F, 1, 0, 12, 22, 1, inflate);
        wingLeftOuter.func_78793_a(14F, 0F, 0F);
        setRest(wingLeftOuter, 0F, -0.35F, 0.25F);
        wingLeft.func_78792_a(wingLeftOuter);

        // ==============================================================
        // Legs  (separate roots: thigh + shin)
        // ==============================================================
        thighRight = new ModelRenderer(this);
        // Legs are not added to body, so body rotations leave them in place. They are separate
        // roots and must be rendered on their own.
        thighRight.func_78784_a(0, 54).func_78790_a(-3, 0, -3F, 6, 8, 6, inflate);
        thighRight.func_78793_a(-4.5F, 7F, 0F);
        shinRight = new ModelRenderer(this);
        shinRight.func_78784_a(24, 54).func_78790_a(-3.5F, 0, -3.5F, 7, 9, 7, inflate);
        // Knee pivot at the bottom of the 8-tall thigh box, where the shin begins.
        shinRight.func_78793_a(0F, 8F, 0F);
        thighRight.func_78792_a(shinRight);

        thighLeft = new ModelRenderer(this);
        thighLeft.field_78809_i = true;
        thighLeft.func_78784_a(0, 54).func_78790_a(-3, 0, -3F, 6, 8, 6, inflate);
        thighLeft.func_78793_a(4.5F, 7F, 0F);
        shinLeft = new ModelRenderer(this);
        shinLeft.field_78809_i = true;
        shinLeft.func_78784_a(24, 54).func_78790_a(-3.5F, 0, -3.5F, 7, 9, 7, inflate);
        shinLeft.func_78793_a(0F, 8F, 0F);
        thighLeft.func_78792_a(shinLeft);

        // Assigned last, once every part exists. Children are not listed, because rendering a root
        // also draws its children.
        roots = new ModelRenderer[]{body, thighRight, thighLeft};
    }

    /** Top-level parts; rendering these draws the whole rig. */
    protected final ModelRenderer[] roots;

    /**
     * Restores every part to its rest position and rotation, so per-frame animation
     * starts from the same pose each time.
     */
    protected void resetPose() {
        // Every value here must match the constructor. A rest pivot or angle changed there but not
        // here would snap back to the old value on the first reset.
        pose(body, 0F, 4F, 0F, 0F, 0F, 0F);
        pose(chestGem, 0F, 0F, 0F, 0F, 0F, 0F);
        pose(skirt, 0F, 0F, 0F, 0F, 0F, 0F);
        pose(head, 0F, -12F, 0F, 0F, 0F, 0F);
        pose(crown, 0F, 0F, 0F, 0F, 0F, 0F);
        pose(hornRight, -4F, -9F, 0F, 0F, 0F, -1.0F);
        pose(hornRightTip, 0F, -6F, 0F, 0F, 0F, 0.9F);
        pose(hornLeft, 4F, -9F, 0F, 0F, 0F, 1.0F);
        pose(hornLeftTip, 0F, -6F, 0F, 0F, 0F, -0.9F);
        pose(halo, 0F, -5F, 7.5F, 0F, 0F, 0F);
        pose(armRight, -10F, -10F, 0F, 0F, 0F, 0F);
        pose(pauldronRight, 0F, 0F, 0F, 0F, 0F, 0F);
        pose(forearmRight, 0F, 8F, 0F, 0F, 0F, 0F);
        pose(armLeft, 10F, -10F, 0F, 0F, 0F, 0F);
        pose(pauldronLeft, 0F, 0F, 0F, 0F, 0F, 0F);
        pose(forearmLeft, 0F, 8F, 0F, 0F, 0F, 0F);
        pose(wingRight, -3F, -9F, 4F, 0.10F, 0.45F, 0.35F);
        pose(wingRightOuter, -14F, 0F, 0F, 0F, 0.35F, -0.25F);
        pose(wingLeft, 3F, -9F, 4F, 0.10F, -0.45F, -0.35F);
        pose(wingLeftOuter, 14F, 0F, 0F, 0F, -0.35F, 0.25F);
        pose(thighRight, -4.5F, 7F, 0F, 0F, 0F, 0F);
        pose(shinRight, 0F, 8F, 0F, 0F, 0F, 0F);
        pose(thighLeft, 4.5F, 7F, 0F, 0F, 0F, 0F);
        pose(shinLeft, 0F, 8F, 0F, 0F, 0F, 0F);
    }

    private static void pose(ModelRenderer part,
                             float px, float py, float pz,
                             float rx, float ry, float rz) {
        // Sets the pivot with the same call the constructor uses, then sets all three angles
        // through setRest.
        part.func_78793_a(px, py, pz);
        setRest(part, rx, ry, rz);
    }

    private static void setRest(ModelRenderer part, float x, float y, float z) {
        // All three angles are overwritten. Parts with no rest rotation are therefore reset to
        // zero rather than keeping the previous frame's values.
        part.field_78795_f = x;
        part.field_78796_g = y;
        part.field_78808_h = z;
    }
}
