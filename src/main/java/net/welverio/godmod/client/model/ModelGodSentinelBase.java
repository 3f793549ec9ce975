/*
 * Builds the Sentinel's part tree once on a 64×64 texture sheet and lets subclasses restore its
 * rest pose. Every box gets the same inflate padding. The crest, halo, tabard, wings and pauldrons
 * are children of the head, body or arms, so they follow those parts' rotations. The six top-level
 * parts are kept in roots. resetPose rewrites every pivot and angle with the constructor's
 * numbers, so the two must be changed together.
 */
package net.welverio.godmod.client.model;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The Sentinel's shared part layout, built human-style from the head down.
 * Subclasses render and animate these pieces; {@link #resetPose} puts every
 * piece back at its rest position and rotation.
 */
@SideOnly(Side.CLIENT)
public abstract class ModelGodSentinelBase extends ModelBase {

    public final ModelRenderer head;
    public final ModelRenderer crest;
    public final ModelRenderer halo;
    public final ModelRenderer body;
    public final ModelRenderer tabard;
    public final ModelRenderer wingRight;
    public final ModelRenderer wingLeft;
    public final ModelRenderer armRight;
    public final ModelRenderer pauldronRight;
    public final ModelRenderer armLeft;
    public final ModelRenderer pauldronLeft;
    public final ModelRenderer legRight;
    public final ModelRenderer legLeft;

    /** Every root piece; crest, halo, tabard, wings and pauldrons hang off these. */
    protected final ModelRenderer[] roots;

    /**
     * inflate grows every box outward on all sides around an unchanged pivot and texture offset,
     * so models built with different values share one layout.
     */
    protected ModelGodSentinelBase(float inflate) {
        this.field_78090_t = 64;
        this.field_78089_u = 64;

        this.head = new ModelRenderer(this);
        // The head box spans y -8 to 0 above its pivot, so the neck sits at y 0, where the body
        // box starts.
        this.head.func_78784_a(0, 0)
                .func_78790_a(-4.0f, -8.0f, -4.0f, 8, 8, 8, inflate);
        this.head.func_78793_a(0.0f, 0.0f, 0.0f);

        // Thin crest running front to back along the top of the head.
        this.crest = new ModelRenderer(this);
        // Relative to the head pivot, the crest spans y -11 to -8, resting on the head's top face
        // at -8.
        this.crest.func_78784_a(32, 0)
                .func_78790_a(-0.5f, -11.0f, -3.0f, 1, 3, 6, inflate);
        this.crest.func_78793_a(0.0f, 0.0f, 0.0f);
        head.func_78792_a(crest);

        // The halo: a square ring of four 1px thin boxes above the crown.
        this.halo = new ModelRenderer(this);
        // The front and back bars run the full 8 wide at z -4 and z 3, while the side bars cover
        // only z -3 to 3, so the ring closes with no overlapping corners.
        this.halo.func_78784_a(46, 0)
                .func_78790_a(-4.0f, -0.5f, -4.0f, 8, 1, 1, inflate);
        this.halo.func_78784_a(46, 0)
                .func_78790_a(-4.0f, -0.5f, 3.0f, 8, 1, 1, inflate);
        this.halo.func_78784_a(46, 2)
                .func_78790_a(-4.0f, -0.5f, -3.0f, 1, 1, 6, inflate);
        this.halo.func_78784_a(46, 2)
                .func_78790_a(3.0f, -0.5f, -3.0f, 1, 1, 6, inflate);
        // A pivot at y -13.5 puts the 1-thick ring at y -14 to -13, two units above the crest; the
        // 0.12 rad pitch tilts it about x.
        this.halo.func_78793_a(0.0f, -13.5f, 0.0f);
        setRest(halo, 0.12f, 0.0f, 0.0f);
        head.func_78792_a(halo);

        this.body = new ModelRenderer(this);
        this.body.func_78784_a(16, 16)
                .func_78790_a(-4.0f, 0.0f, -2.0f, 8, 12, 4, inflate);
        this.body.func_78793_a(0.0f, 0.0f, 0.0f);

        // Tabard: a thin panel hanging at the front of the body.
        this.tabard = new ModelRenderer(this);
        this.tabard.func_78784_a(20, 32)
                .func_78790_a(-3.0f, 0.0f, -0.5f, 6, 8, 1, inflate);
        // The 8-tall panel hangs from y 10 to 18, past the body's bottom at 12, and spans z -2.7
        // to -1.7, just in front of the body's face at -2.
        this.tabard.func_78793_a(0.0f, 10.0f, -2.2f);
        body.func_78792_a(tabard);

        // One wing, authored on the right and mirrored for the left,
        // swept back.
        this.wingRight = new ModelRenderer(this);
        this.wingRight.func_78784_a(0, 32)
                .func_78790_a(-0.5f, -2.0f, 0.0f, 1, 10, 8, inflate);
        this.wingRight.func_78793_a(-2.0f, 2.0f, 2.0f);
        // The box runs z 0 to 8 back from pivots on the body's rear face at z 2; equal and
        // opposite yaws spread both wings symmetrically.
        setRest(wingRight, 0.15f, -0.55f, 0.0f);
        body.func_78792_a(wingRight);

        this.wingLeft = new ModelRenderer(this);
        this.wingLeft.field_78809_i = true;
        this.wingLeft.func_78784_a(0, 32)
                .func_78790_a(-0.5f, -2.0f, 0.0f, 1, 10, 8, inflate);
        this.wingLeft.func_78793_a(2.0f, 2.0f, 2.0f);
        setRest(wingLeft, 0.15f, 0.55f, 0.0f);
        body.func_78792_a(wingLeft);

        // Arms hang from the shoulder line; each pauldron is a plate laid
        // over the arm root.

        this.armRight = new ModelRenderer(this);
        // At pivot x -5 this box spans -8 to -4, meeting the body's side; the left arm's -1 to 3
        // at pivot 5 gives the matching 4 to 8.
        this.armRight.func_78784_a(40, 16)
                .func_78790_a(-3.0f, -2.0f, -2.0f, 4, 12, 4, inflate);
        this.armRight.func_78793_a(-5.0f, 2.0f, 0.0f);

        this.pauldronRight = new ModelRenderer(this);
        // In model space the pauldron spans x -9 to -4, y -1 to 3 and z -3 to 3: one unit wider on
        // each side than the arm, with its top above the arm's top at y 0.
        this.pauldronRight.func_78784_a(40, 32)
                .func_78790_a(-4.0f, -3.0f, -3.0f, 5, 4, 6, inflate);
        this.pauldronRight.func_78793_a(0.0f, 0.0f, 0.0f);
        armRight.func_78792_a(pauldronRight);

        this.armLeft = new ModelRenderer(this);
        this.armLeft.field_78809_i = true;
        this.armLeft.func_78784_a(40, 16)
                .func_78790_a(-1.0f, -2.0f, -2.0f, 4, 12, 4, inflate);
        this.armLeft.func_78793_a(5.0f, 2.0f, 0.0f);

        this.pauldronLeft = new ModelRenderer(this);
        this.pauldronLeft.field_78809_i = true;
        this.pauldronLeft.func_78784_a(40, 32)
                .func_78790_a(-1.0f, -3.0f, -3.0f, 5, 4, 6, inflate);
        this.pauldronLeft.func_78793_a(0.0f, 0.0f, 0.0f);
        armLeft.func_78792_a(pauldronLeft);

        this.legRight = new ModelRenderer(this);
        this.legRight.func_78784_a(0, 16)
                .func_78790_a(-2.0f, 0.0f, -2.0f, 4, 12, 4, inflate);
        // Pivots at y 12 meet the body's bottom; at x ±2 the legs span x -4 to 0 and 0 to 4.
        this.legRight.func_78793_a(-2.0f, 12.0f, 0.0f);

        this.legLeft = new ModelRenderer(this);
        this.legLeft.field_78809_i = true;
        this.legLeft.func_78784_a(0, 16)
                .func_78790_a(-2.0f, 0.0f, -2.0f, 4, 12, 4, inflate);
        this.legLeft.func_78793_a(2.0f, 12.0f, 0.0f);

        // Only top-level parts are listed; child parts are reached through their parents.
        this.roots = new ModelRenderer[]{
                head, body, armRight, armLeft, legRight, legLeft};
    }

    /**
     * Puts every piece back at its rest position and rotation.
     */
    protected void resetPose() {
        // Parts the constructor never angles go back to zero, clearing any animation applied to
        // them.
        pose(head, 0, 0, 0, 0, 0, 0);
        pose(crest,        0,    0,  0,    0,    0, 0);
        pose(halo,         0,  -13.5f, 0,  0.12f, 0, 0);
        pose(body,         0,    0,  0,    0,    0, 0);
        pose(tabard,       0,   10, -2.2f, 0,    0, 0);
        pose(wingRight,   -2,    2,  2,    0.15f,-0.55f, 0);
        pose(wingLeft,     2,    2,  2,    0.15f, 0.55f, 0);
        pose(armRight,    -5,    2,  0,    0,    0, 0);
        pose(pauldronRight, 0,   0,  0,    0,    0, 0);
        pose(armLeft,      5,    2,  0,    0,    0, 0);
        pose(pauldronLeft, 0,    0,  0,    0,    0, 0);
        pose(legRight,    -2,   12,  0,    0,    0, 0);
        pose(legLeft,      2,   12,  0,    0,    0, 0);
    }

    private static void pose(ModelRenderer part,
                             float px, float py, float pz,
                             float rx, float ry, float rz) {
        // The pivot and the angles are overwritten, not added to, so earlier animation leaves no
        // trace.
        part.func_78793_a(px, py, pz);
        setRest(part, rx, ry, rz);
    }

    /** Sets a part's rotation angles. */
    private static void setRest(ModelRenderer part, float x, float y, float z) {
        part.field_78795_f = x;
        part.field_78796_g = y;
        part.field_78808_h = z;
    }
}
