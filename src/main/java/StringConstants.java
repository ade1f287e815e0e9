/**
 * Holds the program's display texts as public static fields that other code reads directly, filled
 * in two phases. Fields with initializers, meaning table_id, text_iK to text_iN, table_iO to
 * table_iS and every named text and array from msgWaiting down, get their values when the class is
 * first initialized. The many text_, table_ and grid_ fields without initializers stay at Java's
 * default of null until initStrings assigns them. Both initStrings and combine first compare two
 * static values on Dec and throw NullPointerException unless both match. initStrings also stops
 * after that comparison unless initState is 0.
 */
public final class StringConstants {

    /**
     * Gate for initStrings, which returns early for any value other than 0. As an unassigned
     * static int it starts at 0, so the first call goes ahead unless some other code has already
     * written a nonzero value here.
     */
    public static int initState;
    /**
     * Null until initStrings runs. There it is assigned just after text_c, although it is declared
     * just before it, so the assignment order does not follow the declaration order for this pair.
     */
    public static String text_b;
    /**
     * Assigned by initStrings right after text_iJ and before text_b. Reading it before that call
     * yields null, and calling a String method on that null value throws NullPointerException.
     */
    public static String text_c;

    /**
     * text_d through text_m are assigned one after another near the start of initStrings, in the
     * order declared here. text_iG falls between text_m and text_p in that sequence, and text_n
     * and text_o are left for much later.
     */
    public static String text_d;
    public static String text_e;
    public static String text_f;
    public static String text_g;
    public static String text_h;
    public static String text_i;
    public static String text_j;
    public static String text_k;
    public static String text_l;
    public static String text_m;
    /**
     * text_n and text_o are not assigned with their neighbours. initStrings sets them only after
     * building every table from table_ch up to table_cN, well after text_m and text_p get their
     * values.
     */
    public static String text_n;
    public static String text_o;
    /**
     * text_p through text_t are assigned right after text_iG. text_iF and the run text_iA to
     * text_iE are then set before text_u.
     */
    public static String text_p;
    public static String text_q;
    public static String text_r;
    public static String text_s;
    public static String text_t;
    /**
     * text_u, text_v and text_w are assigned consecutively after text_iE and directly before the
     * fourteen-entry array for table_x is built.
     */
    public static String text_u;
    public static String text_v;
    public static String text_w;
    /**
     * Receives a fourteen-entry array built in a local variable inside initStrings, so valid
     * indices run from 0 to 13. Before that call the field is null, and indexing it throws
     * NullPointerException instead of ArrayIndexOutOfBoundsException.
     */
    public static String[] table_x;
    /**
     * The only field here filled through UpdateChecker.decodeBlank instead of Dec.decrypt. A
     * change to how these texts are produced has to handle this entry separately.
     */
    public static String text_y;
    /**
     * text_z and text_A are assigned right after text_y. The decoded five-entry array that follows
     * them is not published, and text_B to text_E come next.
     */
    public static String text_z;
    public static String text_A;
    public static String text_B;
    public static String text_C;
    public static String text_D;
    public static String text_E;
    /**
     * Gets a two-entry array in initStrings, so only indices 0 and 1 are valid, and index 2 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String[] table_F;
    /**
     * text_G through text_aR form one unbroken run of single assignments in initStrings, in the
     * same order as declared here, with no table built in between.
     */
    public static String text_G;
    public static String text_H;
    public static String text_I;
    public static String text_J;
    public static String text_K;
    public static String text_L;
    public static String text_M;
    public static String text_N;
    public static String text_O;
    public static String text_P;
    public static String text_Q;
    public static String text_R;
    public static String text_S;
    public static String text_T;
    public static String text_U;
    public static String text_V;
    public static String text_W;
    public static String text_X;
    public static String text_Y;
    public static String text_Z;
    public static String text_aa;
    public static String text_ab;
    public static String text_ac;
    public static String text_ad;
    public static String text_ae;
    public static String text_af;
    public static String text_ag;
    public static String text_ah;
    public static String text_ai;
    public static String text_aj;
    public static String text_ak;
    public static String text_al;
    public static String text_am;
    public static String text_an;
    public static String text_ao;
    public static String text_ap;
    public static String text_aq;
    public static String text_ar2;
    public static String text_as;
    public static String text_at;
    public static String text_au;
    public static String text_av;
    public static String text_aw;
    public static String text_ax;
    public static String text_ay;
    public static String text_az;
    public static String text_aA;
    public static String text_aB;
    public static String text_aC;
    public static String text_aD;
    public static String text_aE;
    public static String text_aF;
    public static String text_aG;
    public static String text_aH;
    public static String text_aI;
    public static String text_aJ;
    public static String text_aK;
    public static String text_aL;
    public static String text_aM;
    public static String text_aN;
    public static String text_aO;
    public static String text_aP;
    public static String text_aQ;
    public static String text_aR;
    /**
     * Gets a two-entry array built right after text_aR. Valid indices are 0 and 1.
     */
    public static String[] table_aS;
    public static String text_aT;
    public static String text_aU;
    public static String text_aV;
    /**
     * Gets a three-entry array, so valid indices are 0 to 2. It is assigned after text_aT, text_aU
     * and text_aV.
     */
    public static String[] table_aW;
    /**
     * text_aX through text_bP are assigned in one unbroken run in declaration order. table_bQ is
     * built immediately afterwards.
     */
    public static String text_aX;
    public static String text_aY;
    public static String text_aZ;
    public static String text_ba;
    public static String text_bb;
    public static String text_bc;
    public static String text_bd;
    public static String text_be;
    public static String text_bf;
    public static String text_bg;
    public static String text_bh;
    public static String text_bi;
    public static String text_bj;
    public static String text_bk;
    public static String text_bl;
    public static String text_bm;
    public static String text_bn;
    public static String text_bo;
    public static String text_bp;
    public static String text_bq;
    public static String text_br;
    public static String text_bs;
    public static String text_bt;
    public static String text_bu;
    public static String text_bv;
    public static String text_bw;
    public static String text_bx;
    public static String text_by;
    public static String text_bz;
    public static String text_bA;
    public static String text_bB;
    public static String text_bC;
    public static String text_bD;
    public static String text_bE;
    public static String text_bF;
    public static String text_bG;
    public static String text_bH;
    public static String text_bI;
    public static String text_bJ;
    public static String text_bK;
    public static String text_bL;
    public static String text_bM;
    public static String text_bN;
    public static String text_bO;
    public static String text_bP;
    /**
     * Gets a three-entry array, so valid indices are 0 to 2. It is published by assigning a fully
     * built local array, so the field goes from null straight to a filled table.
     */
    public static String[] table_bQ;
    /**
     * text_bR through text_cc are assigned in declaration order just before the table_cd and
     * table_ce arrays are built.
     */
    public static String text_bR;
    public static String text_bS;
    public static String text_bT;
    public static String text_bU;
    public static String text_bV;
    public static String text_bW;
    public static String text_bX;
    public static String text_bY;
    public static String text_bZ;
    public static String text_ca;
    public static String text_cb;
    public static String text_cc;
    /**
     * Three entries, indices 0 to 2, built and assigned right after text_cc.
     */
    public static String[] table_cd;
    /**
     * Three entries, indices 0 to 2, assigned immediately after table_cd.
     */
    public static String[] table_ce;
    /**
     * Two rows of four entries each, so grid_cf[r][c] accepts r from 0 to 1 and c from 0 to 3. For
     * example, grid_cf[1][3] is the last valid cell, and grid_cf[2][0] throws
     * ArrayIndexOutOfBoundsException on the row index.
     */
    public static String[][] grid_cf;
    /**
     * Seven entries, so valid indices are 0 to 6. It is assigned right after grid_cf.
     */
    public static String[] table_cg;
    /**
     * table_ch through table_cA each receive their own two-entry array in initStrings, in
     * declaration order. For every one of them only indices 0 and 1 are valid.
     */
    public static String[] table_ch;
    public static String[] table_ci;
    public static String[] table_cj;
    public static String[] table_ck;
    public static String[] table_cl;
    public static String[] table_cm;
    public static String[] table_cn;
    public static String[] table_co;
    public static String[] table_cp;
    public static String[] table_cq;
    public static String[] table_cr;
    public static String[] table_cs;
    public static String[] table_ct;
    public static String[] table_cu;
    public static String[] table_cv;
    public static String[] table_cw;
    public static String[] table_cx;
    public static String[] table_cy;
    public static String[] table_cz;
    /**
     * Four entries, indices 0 to 3. It is the only four-entry table between table_cg and table_cO.
     */
    public static String[] table_cA;
    /**
     * A single-entry array, so only index 0 is valid. The one-entry array decoded right after it
     * is not stored in any field.
     */
    public static String[] table_cB;
    /**
     * table_cD through table_cK each get a two-entry array, assigned in declaration order right
     * after table_cC.
     */
    public static String[] table_cC;
    public static String[] table_cD;
    public static String[] table_cE;
    public static String[] table_cF;
    public static String[] table_cG;
    public static String[] table_cH;
    public static String[] table_cI;
    public static String[] table_cJ;
    public static String[] table_cK;
    /**
     * Holds two entries, indices 0 and 1. initStrings assigns table_cM first and table_cL second,
     * the reverse of the declaration order.
     */
    public static String[] table_cL;
    /**
     * Two entries, indices 0 and 1. It is assigned one step before table_cL, although it is
     * declared one line after it.
     */
    public static String[] table_cM;
    /**
     * Two entries, indices 0 and 1. It is the last two-entry table in this series, and text_n and
     * text_o are assigned right after it.
     */
    public static String[] table_cN;
    /**
     * Three entries, indices 0 to 2, built after text_o.
     */
    public static String[] table_cO;
    /**
     * Four entries, indices 0 to 3, built right after table_cO.
     */
    public static String[] table_cP;
    /**
     * Two entries, indices 0 and 1. It is built after a three-entry decoded array that no field
     * receives.
     */
    public static String[] table_cQ;
    /**
     * text_cR through text_dv are assigned in declaration order, except text_da. That field is
     * skipped here and set near the end of initStrings.
     */
    public static String text_cR;
    public static String text_cS;
    public static String text_cT;
    public static String text_cU;
    public static String text_cV;
    public static String text_cW;
    public static String text_cX;
    public static String text_cY;
    public static String text_cZ;
    /**
     * Skipped in the run that goes from text_cZ straight to text_db. initStrings assigns it only
     * near the end, right after text_hG and before text_hO.
     */
    public static String text_da;
    public static String text_db;
    public static String text_dc;
    public static String text_dd;
    public static String text_de;
    public static String text_df;
    public static String text_dg;
    public static String text_dh;
    public static String text_di;
    public static String text_dj;
    public static String text_dk;
    public static String text_dl;
    public static String text_dm;
    public static String text_dn;
    public static String text_do2;
    public static String text_dp;
    public static String text_dq;
    public static String text_dr;
    public static String text_ds;
    public static String text_dt;
    public static String text_du;
    public static String text_dv;
    /**
     * Two entries, indices 0 and 1, assigned after text_dv.
     */
    public static String[] table_dw;
    /**
     * text_dx through text_dF are assigned in declaration order between table_dw and table_dG.
     */
    public static String text_dx;
    public static String text_dy;
    public static String text_dz;
    public static String text_dA;
    public static String text_dB;
    public static String text_dC;
    public static String text_dD;
    public static String text_dE;
    public static String text_dF;
    /**
     * Two entries, indices 0 and 1.
     */
    public static String[] table_dG;
    /**
     * text_dH through text_dM are assigned in declaration order just before the twenty-entry
     * table_dN.
     */
    public static String text_dH;
    public static String text_dI;
    public static String text_dJ;
    public static String text_dK;
    public static String text_dL;
    public static String text_dM;
    /**
     * Twenty entries, so valid indices are 0 to 19, with every slot filled from Dec.decrypt.
     */
    public static String[] table_dN;
    /**
     * Five entries, indices 0 to 4.
     */
    public static String[] table_dO;
    /**
     * Twenty entries, indices 0 to 19. Index 4 is a plain literal written directly into the array,
     * while the other nineteen slots come from Dec.decrypt.
     */
    public static String[] table_dP;
    /**
     * Assigned alone, between table_dP and table_dR.
     */
    public static String text_dQ;
    /**
     * Five entries, indices 0 to 4.
     */
    public static String[] table_dR;
    /**
     * Twenty entries, indices 0 to 19, all filled from Dec.decrypt.
     */
    public static String[] table_dS;
    /**
     * Three entries, indices 0 to 2.
     */
    public static String[] table_dT;
    /**
     * Two entries, indices 0 and 1.
     */
    public static String[] table_dU;
    /**
     * Four entries, indices 0 to 3. A decoded four-entry array built right after it is kept in no
     * field.
     */
    public static String[] table_dV;
    /**
     * text_dW through text_dZ are assigned in declaration order right before table_ea.
     */
    public static String text_dW;
    public static String text_dX;
    public static String text_dY;
    public static String text_dZ;
    /**
     * Four entries, indices 0 to 3. Index 0 is a plain literal, and indices 1 to 3 come from
     * Dec.decrypt.
     */
    public static String[] table_ea;
    /**
     * text_eb through text_eI are assigned in one run in declaration order just before grid_eJ is
     * built.
     */
    public static String text_eb;
    public static String text_ec;
    public static String text_ed;
    public static String text_ee;
    public static String text_ef;
    public static String text_eg;
    public static String text_eh;
    public static String text_ei;
    public static String text_ej;
    public static String text_ek;
    public static String text_el;
    public static String text_em;
    public static String text_en;
    public static String text_eo;
    public static String text_ep;
    public static String text_eq;
    public static String text_er;
    public static String text_es;
    public static String text_et;
    public static String text_eu;
    public static String text_ev2;
    public static String text_ew;
    public static String text_ex;
    public static String text_ey;
    public static String text_ez;
    public static String text_eA;
    public static String text_eB;
    public static String text_eC;
    public static String text_eD;
    public static String text_eE;
    public static String text_eF;
    public static String text_eG;
    public static String text_eH;
    public static String text_eI;
    /**
     * A jagged grid of 28 rows, so the first index runs from 0 to 27. Rows 0, 2, 5, 6, 7, 8 and 9
     * hold one entry, and every other row holds two. For example, grid_eJ[1][1] is valid but
     * grid_eJ[0][1] throws ArrayIndexOutOfBoundsException. Code reading column 1 must therefore
     * check the row length first.
     */
    public static String[][] grid_eJ;
    /**
     * Four entries, indices 0 to 3.
     */
    public static String[] table_eK;
    /**
     * Seven entries, indices 0 to 6. Only indices 1 to 3 come from Dec.decrypt, and indices 0, 4,
     * 5 and 6 are plain literals.
     */
    public static String[] table_eL;
    /**
     * text_eM through text_eR are assigned in declaration order after table_eL.
     */
    public static String text_eM;
    public static String text_eN;
    public static String text_eO;
    public static String text_eP;
    public static String text_eQ;
    public static String text_eR;
    /**
     * Four entries, indices 0 to 3, built after a two-entry decoded array that no field receives.
     */
    public static String[] table_eS;
    /**
     * Two entries, indices 0 and 1.
     */
    public static String[] table_eT;
    /**
     * text_eU through text_fA are assigned in declaration order, except text_fx. The run goes from
     * text_fw straight to text_fy.
     */
    public static String text_eU;
    public static String text_eV;
    public static String text_eW;
    public static String text_eX;
    public static String text_eY;
    public static String text_eZ;
    public static String text_fa;
    public static String text_fb;
    public static String text_fc;
    public static String text_fd;
    public static String text_fe;
    public static String text_ff;
    public static String text_fg;
    public static String text_fh;
    public static String text_fi;
    public static String text_fj;
    public static String text_fk;
    public static String text_fl;
    public static String text_fm;
    public static String text_fn;
    public static String text_fo;
    public static String text_fp;
    public static String text_fq;
    public static String text_fr;
    public static String text_fs;
    public static String text_ft;
    public static String text_fu;
    public static String text_fv;
    public static String text_fw;
    /**
     * Skipped in the run of its neighbours. initStrings assigns it much later, between text_hA and
     * text_hB.
     */
    public static String text_fx;
    public static String text_fy;
    public static String text_fz;
    public static String text_fA;
    /**
     * Two entries, indices 0 and 1.
     */
    public static String[] table_fB;
    /**
     * text_fC through text_fG are assigned in declaration order right after table_fB.
     */
    public static String text_fC;
    public static String text_fD;
    public static String text_fE;
    public static String text_fF;
    public static String text_fG;
    /**
     * Five entries, indices 0 to 4.
     */
    public static String[] table_fH;
    /**
     * Thirteen entries, indices 0 to 12.
     */
    public static String[] table_fI;
    /**
     * Seven entries, indices 0 to 6.
     */
    public static String[] table_fJ;
    /**
     * text_fK and text_fL are assigned consecutively just before grid_fM.
     */
    public static String text_fK;
    public static String text_fL;
    /**
     * A jagged grid of five rows. Rows 0, 1, 2 and 4 hold one entry each, and row 3 holds eight.
     * So grid_fM[3][7] is valid, while grid_fM[2][1] throws ArrayIndexOutOfBoundsException.
     */
    public static String[][] grid_fM;
    /**
     * Ten entries, indices 0 to 9.
     */
    public static String[] table_fN;
    /**
     * Two entries, indices 0 and 1.
     */
    public static String[] table_fO;
    /**
     * Four entries, indices 0 to 3. Index 0 is a plain literal, and the rest come from
     * Dec.decrypt.
     */
    public static String[] table_fP;
    /**
     * Three entries, indices 0 to 2. Index 2 is a plain literal, and indices 0 and 1 come from
     * Dec.decrypt.
     */
    public static String[] table_fQ;
    /**
     * text_fR through text_ga are assigned in declaration order after a two-entry decoded array
     * that no field receives.
     */
    public static String text_fR;
    public static String text_fS;
    public static String text_fT;
    public static String text_fU;
    public static String text_fV;
    public static String text_fW;
    public static String text_fX;
    public static String text_fY;
    public static String text_fZ;
    public static String text_ga;
    /**
     * Thirteen entries, indices 0 to 12.
     */
    public static String[] table_gb;
    /**
     * Assigned alone, between table_gb and table_gd.
     */
    public static String text_gc;
    /**
     * Four entries, indices 0 to 3.
     */
    public static String[] table_gd;
    /**
     * Four entries, indices 0 to 3.
     */
    public static String[] table_ge;
    /**
     * text_gf through text_gp are assigned in declaration order before the run of tables from
     * table_gq to table_gv.
     */
    public static String text_gf;
    public static String text_gg;
    public static String text_gh;
    public static String text_gi;
    public static String text_gj;
    public static String text_gk;
    public static String text_gl;
    public static String text_gm;
    public static String text_gn;
    public static String text_go;
    public static String text_gp;
    /**
     * Four entries, indices 0 to 3.
     */
    public static String[] table_gq;
    /**
     * Eight entries, indices 0 to 7.
     */
    public static String[] table_gr;
    /**
     * Three entries, indices 0 to 2.
     */
    public static String[] table_gs;
    /**
     * Five entries, indices 0 to 4.
     */
    public static String[] table_gt;
    /**
     * Four entries, indices 0 to 3.
     */
    public static String[] table_gu;
    /**
     * Nine entries, indices 0 to 8.
     */
    public static String[] table_gv;
    /**
     * Assigned alone, between table_gv and table_gx.
     */
    public static String text_gw;
    /**
     * Three entries, indices 0 to 2.
     */
    public static String[] table_gx;
    /**
     * text_gy through text_gD are assigned in declaration order after a two-entry decoded array
     * that no field receives.
     */
    public static String text_gy;
    public static String text_gz;
    public static String text_gA;
    public static String text_gB;
    public static String text_gC;
    public static String text_gD;
    /**
     * A single-entry array, so only index 0 is valid.
     */
    public static String[] table_gE;
    /**
     * Four entries, indices 0 to 3.
     */
    public static String[] table_gF;
    /**
     * Four entries, indices 0 to 3. A four-entry decoded array built right after it is kept in no
     * field.
     */
    public static String[] table_gG;
    /**
     * Assigned alone, between the unstored four-entry array and table_gI.
     */
    public static String text_gH;
    /**
     * Two entries, indices 0 and 1.
     */
    public static String[] table_gI;
    /**
     * Two entries, indices 0 and 1.
     */
    public static String[] table_gJ;
    /**
     * Four entries, indices 0 to 3.
     */
    public static String[] table_gK;
    /**
     * Two entries, indices 0 and 1.
     */
    public static String[] table_gL;
    /**
     * text_gM through text_hr are assigned in one run in declaration order after table_gL.
     */
    public static String text_gM;
    public static String text_gN;
    public static String text_gO;
    public static String text_gP;
    public static String text_gQ;
    public static String text_gR;
    public static String text_gS;
    public static String text_gT;
    public static String text_gU;
    public static String text_gV;
    public static String text_gW;
    public static String text_gX;
    public static String text_gY;
    public static String text_gZ;
    public static String text_ha;
    public static String text_hb;
    public static String text_hc;
    public static String text_hd;
    public static String text_he;
    public static String text_hf;
    public static String text_hg;
    public static String text_hh;
    public static String text_hi;
    public static String text_hj;
    public static String text_hk;
    public static String text_hl;
    public static String text_hm;
    public static String text_hn;
    public static String text_ho;
    public static String text_hp;
    public static String text_hq;
    public static String text_hr;
    /**
     * Two entries, indices 0 and 1.
     */
    public static String[] table_hs;
    /**
     * text_ht through text_hM are assigned in declaration order, except text_hG. text_fx is also
     * slipped in between text_hA and text_hB.
     */
    public static String text_ht;
    public static String text_hu;
    public static String text_hv;
    public static String text_hw;
    public static String text_hx;
    public static String text_hy;
    public static String text_hz;
    public static String text_hA;
    public static String text_hB;
    public static String text_hC;
    public static String text_hD;
    public static String text_hE;
    public static String text_hF;
    /**
     * Skipped in the run that goes from text_hF straight to text_hH. It is assigned only after
     * table_hN, immediately followed by text_da.
     */
    public static String text_hG;
    public static String text_hH;
    public static String text_hI;
    public static String text_hJ;
    public static String text_hK;
    public static String text_hL;
    public static String text_hM;
    /**
     * Twelve entries, indices 0 to 11.
     */
    public static String[] table_hN;
    /**
     * text_hO through text_hX are assigned in declaration order after text_hG and text_da.
     */
    public static String text_hO;
    public static String text_hP;
    public static String text_hQ;
    public static String text_hR;
    public static String text_hS;
    public static String text_hT;
    public static String text_hU;
    public static String text_hV;
    public static String text_hW;
    public static String text_hX;
    /**
     * Five rows of two entries each, so grid_hY[r][c] accepts r from 0 to 4 and c from 0 to 1.
     */
    public static String[][] grid_hY;
    /**
     * text_hZ, text_ia, text_ib and text_ic are assigned consecutively right after grid_hY.
     */
    public static String text_hZ;
    public static String text_ia;
    public static String text_ib;
    public static String text_ic;
    /**
     * Nine entries, indices 0 to 8. Unlike the tables above, it is filled by its initializer when
     * the class is first initialized, not by initStrings. It therefore already holds its array
     * even if the Dec check in initStrings would throw.
     */
    public static String[] table_id = {Dec.decrypt(""), Dec.decrypt(""), Dec.decrypt(""),
                             Dec.decrypt(""), Dec.decrypt(""), Dec.decrypt(""),
                             Dec.decrypt(""), Dec.decrypt(""), Dec.decrypt("")};
    /**
     * text_ie, text_if and text_ig follow text_ic in initStrings. text_id has no counterpart there
     * because table_id is filled by its initializer.
     */
    public static String text_ie;
    public static String text_if;
    public static String text_ig;
    /**
     * Three entries, indices 0 to 2.
     */
    public static String[] table_ih;
    /**
     * text_ii through text_ix are assigned in declaration order right before table_iy.
     */
    public static String text_ii;
    public static String text_ij;
    public static String text_ik;
    public static String text_il;
    public static String text_im;
    public static String text_in;
    public static String text_io;
    public static String text_ip;
    public static String text_iq;
    public static String text_ir;
    public static String text_is;
    public static String text_it;
    public static String text_iu;
    public static String text_iv;
    public static String text_iw;
    public static String text_ix;
    /**
     * Four entries, indices 0 to 3. text_iz, assigned right after it, is the last field
     * initStrings sets.
     */
    public static String[] table_iy;
    public static String text_iz;
    /**
     * text_iA through text_iE are assigned early in initStrings, between text_iF and text_u, not
     * near the other late text_i fields.
     */
    public static String text_iA;
    public static String text_iB;
    public static String text_iC;
    public static String text_iD;
    public static String text_iE;
    /**
     * Assigned early in initStrings, just after text_t and before text_iA.
     */
    public static String text_iF;
    /**
     * Assigned early in initStrings, just after text_m and before text_p.
     */
    public static String text_iG;
    /**
     * text_iH, text_iI and text_iJ are the first three fields initStrings assigns, before text_c
     * and text_b.
     */
    public static String text_iH;
    public static String text_iI;
    public static String text_iJ;
    /**
     * text_iK through text_iN get their values from their initializers when the class is first
     * initialized. They need neither initStrings nor a passing Dec check.
     */
    public static String text_iK = Dec.decrypt("");
    public static String text_iL = Dec.decrypt("");
    public static String text_iM = Dec.decrypt("");
    public static String text_iN = Dec.decrypt("");
    /**
     * table_iO, table_iP and table_iQ each hold two entries, indices 0 and 1, filled when the
     * class is first initialized.
     */
    public static String[] table_iO = {Dec.decrypt(""), Dec.decrypt("")};
    public static String[] table_iP = {Dec.decrypt(""), Dec.decrypt("")};
    public static String[] table_iQ = {Dec.decrypt(""), Dec.decrypt("")};
    /**
     * Twelve entries, indices 0 to 11, filled when the class is first initialized.
     */
    public static String[] table_iR = {Dec.decrypt(""), Dec.decrypt(""), Dec.decrypt(""),
                             Dec.decrypt(""), Dec.decrypt(""), Dec.decrypt(""), Dec.decrypt(""),
                             Dec.decrypt(""), Dec.decrypt(""), Dec.decrypt(""), Dec.decrypt(""),
                             Dec.decrypt("")};
    /**
     * Thirty-eight entries, indices 0 to 37, filled when the class is first initialized, not by
     * initStrings.
     */
    public static String[] table_iS = {Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""), Dec.decrypt(""),
                             Dec.decrypt(""), Dec.decrypt(""),
                             Dec.decrypt(""), Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""), Dec.decrypt(""),
                             Dec.decrypt(""), Dec.decrypt(""),
                             Dec.decrypt(""), Dec.decrypt(""), Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""), Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""), Dec.decrypt(""),
                             Dec.decrypt(""), Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt("")};


    // Named texts the screens and handlers use. Which table entry each one was is not in the tree:
    // like the table, they hold empty text (arrays sized as they are indexed).
    public static int languageIndex;
    /**
     * This and every named text below are plain literals set when the class is first initialized,
     * so they are readable before initStrings and regardless of Dec. They are neither final nor
     * private, so a write to any of them changes what every reader sees afterwards.
     */
    public static String msgWaiting = "";
    public static String labelOk = "";
    public static String labelClose = "";
    public static String labelAccept = "";
    public static String labelCancel = "";
    public static String labelOpen = "";
    public static String labelSend = "";
    public static String msgConfirmOpen = "";
    public static String helpBasics = "";
    public static String helpControls = "";
    public static String helpItems = "";
    public static String helpSkills = "";
    public static String helpQuests = "";
    public static String helpTrade = "";
    public static String msgInvalidAmount = "";
    public static String msgInvalidCount = "";
    public static String promptCode = "";
    public static String msgCodeTooSmall = "";
    public static String msgCodeInvalid = "";
    public static String msgCodeTooShort = "";
    public static String msgConfirmNumber = "";
    public static String msgNotNumber = "";
    public static String msgEmptyInput = "";
    public static String strRegister = "";
    public static String strNameLabel = "";
    public static String strPasswordLabel = "";
    public static String strConfirmLabel = "";
    public static String strLogin = "";
    public static String strRememberOff = "";
    public static String strRememberOn = "";
    public static String strCreate = "";
    public static String strBack = "";
    public static String strLoading = "";
    public static String strConnecting = "";
    public static String strConfirmShort = "";
    public static String strNameShort = "";
    public static String strPasswordShort = "";
    public static String strConfirmHint = "";
    public static String strMusicOn = "";
    public static String strMusicOff = "";
    public static String strSettings = "";
    public static String strLogout = "";
    public static String strExitTitle = "";
    public static String strQuitTitle = "";
    public static String strYes = "";
    public static String strNo = "";
    public static String strEnterName = "";
    public static String strInvalidChars = "";
    public static String strEnterPassword = "";
    public static String strEnterConfirm = "";
    public static String strNameTooShort = "";
    public static String strPasswordMismatch = "";
    public static String strRegisterTitle = "";
    public static String strSelectServer = "";
    public static String strRetryMessage = "";
    public static String strConfirm = "";
    public static String strConfirmName = "";
    public static String strWelcome = "";
    public static String strNameTakenFmt = "";
    public static String rightKeyLabel = "";
    public static String leftKeyLabel = "";
    public static String selectLabel = "";
    public static String accountLabel = "";
    public static String continueLabel = "";
    public static String languageLabel = "";
    public static String quickPlayLabel = "";
    public static String reloadLabel = "";
    public static String guestWarning = "";
    public static String cancelLabel = "";
    public static String accountConfirmLabel = "";
    public static String defaultMessage = "";
    public static String deleteLabel = "";
    public static String okLabel = "";
    public static String serverName = "";
    public static String goldLabel = "";
    public static String noticePrefix = "";
    public static String expLabel = "";
    public static String receivedPrefix = "";
    public static String invitePrompt = "";
    public static String partyPrompt = "";
    public static String coinLabel = "";
    public static String friendOnline = "";
    public static String tradePrompt = "";
    public static String duelWonFormat = "";
    public static String duelLostFormat = "";
    public static String duelDefeatedFormat = "";
    public static String challengeSuffix = "";
    public static String tradeConfirmPrompt = "";
    public static String friendAddedPrefix = "";
    public static String friendAddedSuffix = "";
    public static String friendConfirmedPrefix = "";
    public static String friendConfirmedSuffix = "";
    public static String duelPrompt = "";
    public static String itemSoldMessage = "";
    public static String requestPrompt = "";
    public static String levelNotice = "";
    public static String inputTitle = "";
    public static String inputPrompt = "";
    public static String sendLabel = "";
    public static String backLabel = "";
    public static String confirmTitle = "";
    public static String swapNotice = "";
    public static String rewardTitle = "";
    public static String noRewardText = "";
    public static String rewardHeader = "";
    public static String noTimeText = "";
    public static String timeText = "";
    public static String amountText = "";
    public static String claimLabel = "";
    public static String unitText = "";
    public static String infoTitle = "";
    public static String stopLabel = "";
    public static String inviteTemplate = "";
    public static String acceptLabel = "";
    public static String refuseLabel = "";
    public static String newTabHint = "";
    public static String dialogButtonLabel = "";
    public static String connectionLost = "";
    public static String notEnoughItems = "";
    public static String waitText = "";
    public static String nextPageLabel = "";
    public static String clearLabel = "";
    public static String defaultNotice = "";
    public static String firstFixedLabel = "";
    public static String secondFixedLabel = "";
    public static String levelPrefix = "";
    public static String skillLearned = "";
    public static String effectEnded = "";
    public static String inventoryExpanded = "";
    public static String slotsLabel = "";
    public static String eventWon = "";
    public static String eventLost = "";
    public static String nowLeader = "";
    public static String partyDisbanded = "";
    public static String received = "";
    public static String coinsLabel = "";
    public static String friendRequest = "";
    public static String inviteMessage = "";
    /**
     * One entry, so only hints[0] is valid, and hints[1] throws ArrayIndexOutOfBoundsException.
     */
    public static String[] hints = {""};
    /**
     * Two entries, indices 0 and 1.
     */
    public static String[] strConfirmParts = {"", ""};
    /**
     * systemLabels, localLabels, groupLabels and guildLabels each hold a single entry, so only
     * index 0 is valid for each.
     */
    public static String[] systemLabels = {""};
    public static String[] localLabels = {""};
    public static String[] groupLabels = {""};
    public static String[] guildLabels = {""};
    /**
     * upgradeResults and enhanceResults each hold two entries, indices 0 and 1.
     */
    public static String[] upgradeResults = {"", ""};
    public static String[] enhanceResults = {"", ""};
    /**
     * Seven entries, so valid indices are 0 to 6, and statusLabels[7] throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String[] statusLabels = {"", "", "", "", "", "", ""};
    /**
     * firstTabText and secondTabText each hold two entries, indices 0 and 1.
     */
    public static String[] firstTabText = {"", ""};
    public static String[] secondTabText = {"", ""};
    /**
     * Four entries, indices 0 to 3, the longest of the four tab arrays.
     */
    public static String[] thirdTabText = {"", "", "", ""};
    /**
     * Two entries, indices 0 and 1.
     */
    public static String[] fourthTabText = {"", ""};
    /**
     * Two entries, indices 0 and 1.
     */
    public static String[] slotInfoLabels = {"", ""};
    /**
     * Four entries, indices 0 to 3.
     */
    public static String[] statNames = {"", "", "", ""};

    static {
            // decoded but never stored
            String[] temp1 = {Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt("")};
    }

    /**
     * Fills the text_, table_ and grid_ fields that have no initializer, one Dec.decrypt call per
     * value. Each array is built in a local and then stored with one assignment, so a field moves
     * from its old value straight to a complete array. If a decrypt call throws partway, fields
     * assigned before it keep their new values and later ones keep their old ones. A repeat call
     * while initState is still 0 builds fresh arrays, and references taken earlier keep pointing
     * at the old arrays.
     */
    public static void initStrings() {
            // refuse to run when the decoder's marker values are not in place
            if (Dec.sentinelKey == 1337) {
                // Reached only when sentinelKey is 1337. Execution continues only if sentinelCode
                // is also 42, so for example key 1337 with code 42 passes, while key 1337 with
                // code 7 throws. throw null raises NullPointerException.
                if (Dec.sentinelCode != 42) throw null;
            } else {
                // Any sentinelKey other than 1337 throws NullPointerException here, whatever
                // sentinelCode holds. For example, key 0 with code 42 fails at this point.
                throw null;
            }

            // The marker check runs before this gate, so a failing Dec state throws even when
            // initState is nonzero.
            if (initState != 0) {
                // Returns without assigning anything, leaving every field as it was.
                return;
            }

            // The first assignments go to fields declared near the end of the class. The order
            // here differs from the declaration order in several places, so adding a field means
            // choosing a spot in this sequence, not only declaring it.
            text_iH = Dec.decrypt("");
            text_iI = Dec.decrypt("");
            text_iJ = Dec.decrypt("");
            text_c = Dec.decrypt("");
            text_b = Dec.decrypt("");
            text_d = Dec.decrypt("");
            text_e = Dec.decrypt("");
            text_f = Dec.decrypt("");
            text_g = Dec.decrypt("");
            text_h = Dec.decrypt("");
            text_i = Dec.decrypt("");
            text_j = Dec.decrypt("");
            text_k = Dec.decrypt("");
            text_l = Dec.decrypt("");
            text_m = Dec.decrypt("");
            // Interleaved between text_m and text_p, apart from the other text_i fields.
            text_iG = Dec.decrypt("");
            text_p = Dec.decrypt("");
            text_q = Dec.decrypt("");
            text_r = Dec.decrypt("");
            text_s = Dec.decrypt("");
            text_t = Dec.decrypt("");
            // text_iF and then text_iA to text_iE are set here, before text_u, text_v and text_w.
            text_iF = Dec.decrypt("");
            text_iA = Dec.decrypt("");
            text_iB = Dec.decrypt("");
            text_iC = Dec.decrypt("");
            text_iD = Dec.decrypt("");
            text_iE = Dec.decrypt("");
            text_u = Dec.decrypt("");
            text_v = Dec.decrypt("");
            text_w = Dec.decrypt("");
            // Built in a local array of fourteen decoded entries and published only once all
            // fourteen calls have returned.
            String[] temp2 = {Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt("")};
            table_x = temp2;
            // The only value in this method not taken from Dec.decrypt. It comes from
            // UpdateChecker.decodeBlank.
            text_y = UpdateChecker.decodeBlank();
            text_z = Dec.decrypt("");
            text_A = Dec.decrypt("");
            // decoded but never stored
            String[] temp3 = {Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt("")};
            text_B = Dec.decrypt("");
            text_C = Dec.decrypt("");
            text_D = Dec.decrypt("");
            text_E = Dec.decrypt("");
            // Two decoded entries, stored as table_F.
            String[] temp4 = {Dec.decrypt(""),
                              Dec.decrypt("")};
            table_F = temp4;
            // decoded but never stored
            String[] temp5 = {Dec.decrypt(""),
                             Dec.decrypt("")};
            text_G = Dec.decrypt("");
            text_H = Dec.decrypt("");
            text_I = Dec.decrypt("");
            text_J = Dec.decrypt("");
            text_K = Dec.decrypt("");
            text_L = Dec.decrypt("");
            text_M = Dec.decrypt("");
            text_N = Dec.decrypt("");
            text_O = Dec.decrypt("");
            text_P = Dec.decrypt("");
            text_Q = Dec.decrypt("");
            text_R = Dec.decrypt("");
            text_S = Dec.decrypt("");
            text_T = Dec.decrypt("");
            text_U = Dec.decrypt("");
            text_V = Dec.decrypt("");
            text_W = Dec.decrypt("");
            text_X = Dec.decrypt("");
            text_Y = Dec.decrypt("");
            text_Z = Dec.decrypt("");
            text_aa = Dec.decrypt("");
            text_ab = Dec.decrypt("");
            text_ac = Dec.decrypt("");
            text_ad = Dec.decrypt("");
            text_ae = Dec.decrypt("");
            text_af = Dec.decrypt("");
            text_ag = Dec.decrypt("");
            text_ah = Dec.decrypt("");
            text_ai = Dec.decrypt("");
            text_aj = Dec.decrypt("");
            text_ak = Dec.decrypt("");
            text_al = Dec.decrypt("");
            text_am = Dec.decrypt("");
            text_an = Dec.decrypt("");
            text_ao = Dec.decrypt("");
            text_ap = Dec.decrypt("");
            text_aq = Dec.decrypt("");
            text_ar2 = Dec.decrypt("");
            text_as = Dec.decrypt("");
            text_at = Dec.decrypt("");
            text_au = Dec.decrypt("");
            text_av = Dec.decrypt("");
            text_aw = Dec.decrypt("");
            text_ax = Dec.decrypt("");
            text_ay = Dec.decrypt("");
            text_az = Dec.decrypt("");
            text_aA = Dec.decrypt("");
            text_aB = Dec.decrypt("");
            text_aC = Dec.decrypt("");
            text_aD = Dec.decrypt("");
            text_aE = Dec.decrypt("");
            text_aF = Dec.decrypt("");
            text_aG = Dec.decrypt("");
            text_aH = Dec.decrypt("");
            text_aI = Dec.decrypt("");
            text_aJ = Dec.decrypt("");
            text_aK = Dec.decrypt("");
            text_aL = Dec.decrypt("");
            text_aM = Dec.decrypt("");
            text_aN = Dec.decrypt("");
            text_aO = Dec.decrypt("");
            text_aP = Dec.decrypt("");
            text_aQ = Dec.decrypt("");
            text_aR = Dec.decrypt("");
            // Two decoded entries, stored as table_aS after text_aR.
            String[] temp6 = {Dec.decrypt(""),
                             Dec.decrypt("")};
            table_aS = temp6;
            text_aT = Dec.decrypt("");
            text_aU = Dec.decrypt("");
            text_aV = Dec.decrypt("");
            String[] temp7 = {Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt("")};
            table_aW = temp7;
            text_aX = Dec.decrypt("");
            text_aY = Dec.decrypt("");
            text_aZ = Dec.decrypt("");
            text_ba = Dec.decrypt("");
            text_bb = Dec.decrypt("");
            text_bc = Dec.decrypt("");
            text_bd = Dec.decrypt("");
            text_be = Dec.decrypt("");
            text_bf = Dec.decrypt("");
            text_bg = Dec.decrypt("");
            text_bh = Dec.decrypt("");
            text_bi = Dec.decrypt("");
            text_bj = Dec.decrypt("");
            text_bk = Dec.decrypt("");
            text_bl = Dec.decrypt("");
            text_bm = Dec.decrypt("");
            text_bn = Dec.decrypt("");
            text_bo = Dec.decrypt("");
            text_bp = Dec.decrypt("");
            text_bq = Dec.decrypt("");
            text_br = Dec.decrypt("");
            text_bs = Dec.decrypt("");
            text_bt = Dec.decrypt("");
            text_bu = Dec.decrypt("");
            text_bv = Dec.decrypt("");
            text_bw = Dec.decrypt("");
            text_bx = Dec.decrypt("");
            text_by = Dec.decrypt("");
            text_bz = Dec.decrypt("");
            text_bA = Dec.decrypt("");
            text_bB = Dec.decrypt("");
            text_bC = Dec.decrypt("");
            text_bD = Dec.decrypt("");
            text_bE = Dec.decrypt("");
            text_bF = Dec.decrypt("");
            text_bG = Dec.decrypt("");
            text_bH = Dec.decrypt("");
            text_bI = Dec.decrypt("");
            text_bJ = Dec.decrypt("");
            text_bK = Dec.decrypt("");
            text_bL = Dec.decrypt("");
            text_bM = Dec.decrypt("");
            text_bN = Dec.decrypt("");
            text_bO = Dec.decrypt("");
            text_bP = Dec.decrypt("");
            String[] temp8 = {Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt("")};
            table_bQ = temp8;
            text_bR = Dec.decrypt("");
            text_bS = Dec.decrypt("");
            text_bT = Dec.decrypt("");
            text_bU = Dec.decrypt("");
            text_bV = Dec.decrypt("");
            text_bW = Dec.decrypt("");
            text_bX = Dec.decrypt("");
            text_bY = Dec.decrypt("");
            text_bZ = Dec.decrypt("");
            text_ca = Dec.decrypt("");
            text_cb = Dec.decrypt("");
            text_cc = Dec.decrypt("");
            String[] temp9 = {Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt("")};
            table_cd = temp9;
            String[] temp10 = {Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt("")};
            table_ce = temp10;
            // Built as two rows of four before being stored, so grid_cf is never seen with only
            // one row filled.
            String[][] temp11 = {{Dec.decrypt(""),
                                  Dec.decrypt(""),
                                  Dec.decrypt(""),
                                  Dec.decrypt("")},
                                 {Dec.decrypt(""),
                                  Dec.decrypt(""),
                                  Dec.decrypt(""),
                                  Dec.decrypt("")}};
            grid_cf = temp11;
            String[] temp12 = {Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt("")};
            table_cg = temp12;
            String[] temp13 = {Dec.decrypt(""),
                             Dec.decrypt("")};
            table_ch = temp13;
            String[] temp14 = {Dec.decrypt(""),
                             Dec.decrypt("")};
            table_ci = temp14;
            String[] temp15 = {Dec.decrypt(""),
                             Dec.decrypt("")};
            table_cj = temp15;
            String[] temp16 = {Dec.decrypt(""),
                             Dec.decrypt("")};
            table_ck = temp16;
            String[] temp17 = {Dec.decrypt(""),
                             Dec.decrypt("")};
            table_cl = temp17;
            String[] temp18 = {Dec.decrypt(""),
                             Dec.decrypt("")};
            table_cm = temp18;
            String[] temp19 = {Dec.decrypt(""),
                             Dec.decrypt("")};
            table_cn = temp19;
            String[] temp20 = {Dec.decrypt(""),
                             Dec.decrypt("")};
            table_co = temp20;
            String[] temp21 = {Dec.decrypt(""),
                             Dec.decrypt("")};
            table_cp = temp21;
            String[] temp22 = {Dec.decrypt(""),
                             Dec.decrypt("")};
            table_cq = temp22;
            String[] temp23 = {Dec.decrypt(""),
                             Dec.decrypt("")};
            table_cr = temp23;
            String[] temp24 = {Dec.decrypt(""),
                             Dec.decrypt("")};
            table_cs = temp24;
            String[] temp25 = {Dec.decrypt(""),
                             Dec.decrypt("")};
            table_ct = temp25;
            String[] temp26 = {Dec.decrypt(""),
                             Dec.decrypt("")};
            table_cu = temp26;
            String[] temp27 = {Dec.decrypt(""),
                             Dec.decrypt("")};
            table_cv = temp27;
            String[] temp28 = {Dec.decrypt(""),
                             Dec.decrypt("")};
            table_cw = temp28;
            String[] temp29 = {Dec.decrypt(""),
                             Dec.decrypt("")};
            table_cx = temp29;
            String[] temp30 = {Dec.decrypt(""),
                             Dec.decrypt("")};
            table_cy = temp30;
            String[] temp31 = {Dec.decrypt(""),
                             Dec.decrypt("")};
            table_cz = temp31;
            String[] temp32 = {Dec.decrypt(""),
                             Dec.decrypt("")};
            table_cA = temp32;
            String[] temp33 = {Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt("")};
            table_cB = temp33;
            // A one-entry array, so table_cC accepts only index 0.
            String[] temp34 = {Dec.decrypt("")};
            table_cC = temp34;
            // decoded but never stored
            String[] temp35 = {Dec.decrypt("")};
            String[] temp36 = {Dec.decrypt(""),
                             Dec.decrypt("")};
            table_cD = temp36;
            String[] temp37 = {Dec.decrypt(""),
                             Dec.decrypt("")};
            table_cE = temp37;
            String[] temp38 = {Dec.decrypt(""),
                             Dec.decrypt("")};
            table_cF = temp38;
            String[] temp39 = {Dec.decrypt(""),
                             Dec.decrypt("")};
            table_cG = temp39;
            String[] temp40 = {Dec.decrypt(""),
                             Dec.decrypt("")};
            table_cH = temp40;
            String[] temp41 = {Dec.decrypt(""),
                             Dec.decrypt("")};
            table_cI = temp41;
            String[] temp42 = {Dec.decrypt(""),
                             Dec.decrypt("")};
            table_cJ = temp42;
            String[] temp43 = {Dec.decrypt(""),
                             Dec.decrypt("")};
            table_cK = temp43;
            String[] temp44 = {Dec.decrypt(""),
                             Dec.decrypt("")};
            // The array built here goes to table_cM, and the next one goes to table_cL, the
            // reverse of the order in which they are declared.
            table_cM = temp44;
            String[] temp45 = {Dec.decrypt(""),
                             Dec.decrypt("")};
            table_cL = temp45;
            String[] temp46 = {Dec.decrypt(""),
                             Dec.decrypt("")};
            table_cN = temp46;
            // text_n and text_o are assigned here, far from text_m and text_p, after the whole
            // table_ch to table_cN series.
            text_n = Dec.decrypt("");
            text_o = Dec.decrypt("");
            String[] temp47 = {Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt("")};
            table_cO = temp47;
            String[] temp48 = {Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt("")};
            table_cP = temp48;
            // decoded but never stored
            String[] temp49 = {Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt("")};
            String[] temp50 = {Dec.decrypt(""),
                             Dec.decrypt("")};
            table_cQ = temp50;
            text_cR = Dec.decrypt("");
            text_cS = Dec.decrypt("");
            text_cT = Dec.decrypt("");
            text_cU = Dec.decrypt("");
            text_cV = Dec.decrypt("");
            text_cW = Dec.decrypt("");
            text_cX = Dec.decrypt("");
            text_cY = Dec.decrypt("");
            text_cZ = Dec.decrypt("");
            // The run jumps from text_cZ to text_db. text_da is assigned near the end of this
            // method.
            text_db = Dec.decrypt("");
            text_dc = Dec.decrypt("");
            text_dd = Dec.decrypt("");
            text_de = Dec.decrypt("");
            text_df = Dec.decrypt("");
            text_dg = Dec.decrypt("");
            text_dh = Dec.decrypt("");
            text_di = Dec.decrypt("");
            text_dj = Dec.decrypt("");
            text_dk = Dec.decrypt("");
            text_dl = Dec.decrypt("");
            text_dm = Dec.decrypt("");
            text_dn = Dec.decrypt("");
            text_do2 = Dec.decrypt("");
            text_dp = Dec.decrypt("");
            text_dq = Dec.decrypt("");
            text_dr = Dec.decrypt("");
            text_ds = Dec.decrypt("");
            text_dt = Dec.decrypt("");
            text_du = Dec.decrypt("");
            text_dv = Dec.decrypt("");
            String[] temp51 = {Dec.decrypt(""),
                             Dec.decrypt("")};
            table_dw = temp51;
            text_dx = Dec.decrypt("");
            text_dy = Dec.decrypt("");
            text_dz = Dec.decrypt("");
            text_dA = Dec.decrypt("");
            text_dB = Dec.decrypt("");
            text_dC = Dec.decrypt("");
            text_dD = Dec.decrypt("");
            text_dE = Dec.decrypt("");
            text_dF = Dec.decrypt("");
            String[] temp52 = {Dec.decrypt(""),
                             Dec.decrypt("")};
            table_dG = temp52;
            text_dH = Dec.decrypt("");
            text_dI = Dec.decrypt("");
            text_dJ = Dec.decrypt("");
            text_dK = Dec.decrypt("");
            text_dL = Dec.decrypt("");
            text_dM = Dec.decrypt("");
            // Twenty decoded entries, stored as table_dN.
            String[] temp53 = {Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt("")};
            table_dN = temp53;
            String[] temp54 = {Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt("")};
            table_dO = temp54;
            // decoded but never stored
            String[] temp55 = {Dec.decrypt(""),
                             Dec.decrypt("")};
            // Twenty entries, of which index 4 is written as a plain literal instead of through
            // Dec.decrypt.
            String[] temp56 = {Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             "",
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt("")};
            table_dP = temp56;
            text_dQ = Dec.decrypt("");
            String[] temp57 = {Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt("")};
            table_dR = temp57;
            String[] temp58 = {Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt("")};
            table_dS = temp58;
            String[] temp59 = {Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt("")};
            table_dT = temp59;
            String[] temp60 = {Dec.decrypt(""),
                             Dec.decrypt("")};
            table_dU = temp60;
            String[] temp61 = {Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt("")};
            table_dV = temp61;
            // decoded but never stored
            String[] temp62 = {Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt("")};
            text_dW = Dec.decrypt("");
            text_dX = Dec.decrypt("");
            text_dY = Dec.decrypt("");
            text_dZ = Dec.decrypt("");
            // Index 0 is a plain literal, and indices 1 to 3 are decoded.
            String[] temp63 = {"",
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt("")};
            table_ea = temp63;
            text_eb = Dec.decrypt("");
            text_ec = Dec.decrypt("");
            text_ed = Dec.decrypt("");
            text_ee = Dec.decrypt("");
            text_ef = Dec.decrypt("");
            text_eg = Dec.decrypt("");
            text_eh = Dec.decrypt("");
            text_ei = Dec.decrypt("");
            text_ej = Dec.decrypt("");
            text_ek = Dec.decrypt("");
            text_el = Dec.decrypt("");
            text_em = Dec.decrypt("");
            text_en = Dec.decrypt("");
            text_eo = Dec.decrypt("");
            text_ep = Dec.decrypt("");
            text_eq = Dec.decrypt("");
            text_er = Dec.decrypt("");
            text_es = Dec.decrypt("");
            text_et = Dec.decrypt("");
            text_eu = Dec.decrypt("");
            text_ev2 = Dec.decrypt("");
            text_ew = Dec.decrypt("");
            text_ex = Dec.decrypt("");
            text_ey = Dec.decrypt("");
            text_ez = Dec.decrypt("");
            text_eA = Dec.decrypt("");
            text_eB = Dec.decrypt("");
            text_eC = Dec.decrypt("");
            text_eD = Dec.decrypt("");
            text_eE = Dec.decrypt("");
            text_eF = Dec.decrypt("");
            text_eG = Dec.decrypt("");
            text_eH = Dec.decrypt("");
            text_eI = Dec.decrypt("");
            // Twenty-eight rows with lengths of one or two. Rows 17, 18 and 27 end in a plain
            // literal rather than a decoded value.
            String[][] temp64 = {{Dec.decrypt("")},
                                 {Dec.decrypt(""),
                                  Dec.decrypt("")},
                                 {Dec.decrypt("")},
                                 {Dec.decrypt(""),
                                  Dec.decrypt("")},
                                 {Dec.decrypt(""),
                                  Dec.decrypt("")},
                                 {Dec.decrypt("")},
                                 {Dec.decrypt("")},
                                 {Dec.decrypt("")},
                                 {Dec.decrypt("")},
                                 {Dec.decrypt("")},
                                 {Dec.decrypt(""),
                                  Dec.decrypt("")},
                                 {Dec.decrypt(""),
                                  Dec.decrypt("")},
                                 {Dec.decrypt(""),
                                  Dec.decrypt("")},
                                 {Dec.decrypt(""),
                                  Dec.decrypt("")},
                                 {Dec.decrypt(""),
                                  Dec.decrypt("")},
                                 {Dec.decrypt(""),
                                  Dec.decrypt("")},
                                 {Dec.decrypt(""),
                                  Dec.decrypt("")},
                                 {Dec.decrypt(""),
                                  ""},
                                 {Dec.decrypt(""),
                                  ""},
                                 {Dec.decrypt(""),
                                  Dec.decrypt("")},
                                 {Dec.decrypt(""),
                                  Dec.decrypt("")},
                                 {Dec.decrypt(""),
                                  Dec.decrypt("")},
                                 {Dec.decrypt(""),
                                  Dec.decrypt("")},
                                 {Dec.decrypt(""),
                                  Dec.decrypt("")},
                                 {Dec.decrypt(""),
                                  Dec.decrypt("")},
                                 {Dec.decrypt(""),
                                  Dec.decrypt("")},
                                 {Dec.decrypt(""),
                                  Dec.decrypt("")},
                                 {Dec.decrypt(""),
                                  ""}};
            grid_eJ = temp64;
            String[] temp65 = {Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt("")};
            table_eK = temp65;
            // Seven entries, with only indices 1 to 3 decoded.
            String[] temp66 = {"",
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             "",
                             "",
                             ""};
            table_eL = temp66;
            text_eM = Dec.decrypt("");
            text_eN = Dec.decrypt("");
            text_eO = Dec.decrypt("");
            text_eP = Dec.decrypt("");
            text_eQ = Dec.decrypt("");
            text_eR = Dec.decrypt("");
            // decoded but never stored
            String[] temp67 = {Dec.decrypt(""),
                             Dec.decrypt("")};
            String[] temp68 = {Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt("")};
            table_eS = temp68;
            String[] temp69 = {Dec.decrypt(""),
                             Dec.decrypt("")};
            table_eT = temp69;
            text_eU = Dec.decrypt("");
            text_eV = Dec.decrypt("");
            text_eW = Dec.decrypt("");
            text_eX = Dec.decrypt("");
            text_eY = Dec.decrypt("");
            text_eZ = Dec.decrypt("");
            text_fa = Dec.decrypt("");
            text_fb = Dec.decrypt("");
            text_fc = Dec.decrypt("");
            text_fd = Dec.decrypt("");
            text_fe = Dec.decrypt("");
            text_ff = Dec.decrypt("");
            text_fg = Dec.decrypt("");
            text_fh = Dec.decrypt("");
            text_fi = Dec.decrypt("");
            text_fj = Dec.decrypt("");
            text_fk = Dec.decrypt("");
            text_fl = Dec.decrypt("");
            text_fm = Dec.decrypt("");
            text_fn = Dec.decrypt("");
            text_fo = Dec.decrypt("");
            text_fp = Dec.decrypt("");
            text_fq = Dec.decrypt("");
            text_fr = Dec.decrypt("");
            text_fs = Dec.decrypt("");
            text_ft = Dec.decrypt("");
            text_fu = Dec.decrypt("");
            text_fv = Dec.decrypt("");
            text_fw = Dec.decrypt("");
            // Goes from text_fw straight to text_fy. text_fx is assigned later, between text_hA
            // and text_hB.
            text_fy = Dec.decrypt("");
            text_fz = Dec.decrypt("");
            text_fA = Dec.decrypt("");
            String[] temp70 = {Dec.decrypt(""),
                             Dec.decrypt("")};
            table_fB = temp70;
            text_fC = Dec.decrypt("");
            text_fD = Dec.decrypt("");
            text_fE = Dec.decrypt("");
            text_fF = Dec.decrypt("");
            text_fG = Dec.decrypt("");
            String[] temp71 = {Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt("")};
            table_fH = temp71;
            String[] temp72 = {Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt("")};
            table_fI = temp72;
            String[] temp73 = {Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt("")};
            table_fJ = temp73;
            text_fK = Dec.decrypt("");
            text_fL = Dec.decrypt("");
            // Five rows, with row 3 holding eight decoded entries and the rest one each.
            String[][] temp74 = {{Dec.decrypt("")},
                                 {Dec.decrypt("")},
                                 {Dec.decrypt("")},
                                 {Dec.decrypt(""),
                                  Dec.decrypt(""),
                                  Dec.decrypt(""),
                                  Dec.decrypt(""),
                                  Dec.decrypt(""),
                                  Dec.decrypt(""),
                                  Dec.decrypt(""),
                                  Dec.decrypt("")},
                                 {Dec.decrypt("")}};
            grid_fM = temp74;
            String[] temp75 = {Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt("")};
            table_fN = temp75;
            String[] temp76 = {Dec.decrypt(""),
                             Dec.decrypt("")};
            table_fO = temp76;
            // Index 0 is a plain literal, and indices 1 to 3 are decoded.
            String[] temp77 = {"",
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt("")};
            table_fP = temp77;
            // Index 2 is a plain literal, and indices 0 and 1 are decoded.
            String[] temp78 = {Dec.decrypt(""),
                             Dec.decrypt(""),
                             ""};
            table_fQ = temp78;
            // decoded but never stored
            String[] temp79 = {Dec.decrypt(""),
                             Dec.decrypt("")};
            text_fR = Dec.decrypt("");
            text_fS = Dec.decrypt("");
            text_fT = Dec.decrypt("");
            text_fU = Dec.decrypt("");
            text_fV = Dec.decrypt("");
            text_fW = Dec.decrypt("");
            text_fX = Dec.decrypt("");
            text_fY = Dec.decrypt("");
            text_fZ = Dec.decrypt("");
            text_ga = Dec.decrypt("");
            String[] temp80 = {Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt("")};
            table_gb = temp80;
            text_gc = Dec.decrypt("");
            String[] temp81 = {Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt("")};
            table_gd = temp81;
            String[] temp82 = {Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt("")};
            table_ge = temp82;
            text_gf = Dec.decrypt("");
            text_gg = Dec.decrypt("");
            text_gh = Dec.decrypt("");
            text_gi = Dec.decrypt("");
            text_gj = Dec.decrypt("");
            text_gk = Dec.decrypt("");
            text_gl = Dec.decrypt("");
            text_gm = Dec.decrypt("");
            text_gn = Dec.decrypt("");
            text_go = Dec.decrypt("");
            text_gp = Dec.decrypt("");
            String[] temp83 = {Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt("")};
            table_gq = temp83;
            String[] temp84 = {Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt("")};
            table_gr = temp84;
            String[] temp85 = {Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt("")};
            table_gs = temp85;
            String[] temp86 = {Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt("")};
            table_gt = temp86;
            String[] temp87 = {Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt("")};
            table_gu = temp87;
            String[] temp88 = {Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt("")};
            table_gv = temp88;
            text_gw = Dec.decrypt("");
            String[] temp89 = {Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt("")};
            table_gx = temp89;
            // decoded but never stored
            String[] temp90 = {Dec.decrypt(""),
                             Dec.decrypt("")};
            text_gy = Dec.decrypt("");
            text_gz = Dec.decrypt("");
            text_gA = Dec.decrypt("");
            text_gB = Dec.decrypt("");
            text_gC = Dec.decrypt("");
            text_gD = Dec.decrypt("");
            String[] temp91 = {Dec.decrypt("")};
            table_gE = temp91;
            String[] temp92 = {Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt("")};
            table_gF = temp92;
            String[] temp93 = {Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt("")};
            table_gG = temp93;
            // decoded but never stored
            String[] temp94 = {Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt("")};
            text_gH = Dec.decrypt("");
            String[] temp95 = {Dec.decrypt(""),
                             Dec.decrypt("")};
            table_gI = temp95;
            String[] temp96 = {Dec.decrypt(""),
                             Dec.decrypt("")};
            table_gJ = temp96;
            String[] temp97 = {Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt("")};
            table_gK = temp97;
            String[] temp98 = {Dec.decrypt(""),
                             Dec.decrypt("")};
            table_gL = temp98;
            text_gM = Dec.decrypt("");
            text_gN = Dec.decrypt("");
            text_gO = Dec.decrypt("");
            text_gP = Dec.decrypt("");
            text_gQ = Dec.decrypt("");
            text_gR = Dec.decrypt("");
            text_gS = Dec.decrypt("");
            text_gT = Dec.decrypt("");
            text_gU = Dec.decrypt("");
            text_gV = Dec.decrypt("");
            text_gW = Dec.decrypt("");
            text_gX = Dec.decrypt("");
            text_gY = Dec.decrypt("");
            text_gZ = Dec.decrypt("");
            text_ha = Dec.decrypt("");
            text_hb = Dec.decrypt("");
            text_hc = Dec.decrypt("");
            text_hd = Dec.decrypt("");
            text_he = Dec.decrypt("");
            text_hf = Dec.decrypt("");
            text_hg = Dec.decrypt("");
            text_hh = Dec.decrypt("");
            text_hi = Dec.decrypt("");
            text_hj = Dec.decrypt("");
            text_hk = Dec.decrypt("");
            text_hl = Dec.decrypt("");
            text_hm = Dec.decrypt("");
            text_hn = Dec.decrypt("");
            text_ho = Dec.decrypt("");
            text_hp = Dec.decrypt("");
            text_hq = Dec.decrypt("");
            text_hr = Dec.decrypt("");
            String[] temp99 = {Dec.decrypt(""),
                             Dec.decrypt("")};
            table_hs = temp99;
            text_ht = Dec.decrypt("");
            text_hu = Dec.decrypt("");
            text_hv = Dec.decrypt("");
            text_hw = Dec.decrypt("");
            text_hx = Dec.decrypt("");
            text_hy = Dec.decrypt("");
            text_hz = Dec.decrypt("");
            text_hA = Dec.decrypt("");
            // text_fx, declared among the text_f fields, receives its value here between text_hA
            // and text_hB.
            text_fx = Dec.decrypt("");
            text_hB = Dec.decrypt("");
            text_hC = Dec.decrypt("");
            text_hD = Dec.decrypt("");
            text_hE = Dec.decrypt("");
            text_hF = Dec.decrypt("");
            // Goes from text_hF to text_hH. text_hG is assigned after table_hN.
            text_hH = Dec.decrypt("");
            text_hI = Dec.decrypt("");
            text_hJ = Dec.decrypt("");
            text_hK = Dec.decrypt("");
            text_hL = Dec.decrypt("");
            text_hM = Dec.decrypt("");
            String[] temp100 = {Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt("")};
            table_hN = temp100;
            // text_hG and then text_da are assigned here, after table_hN, ahead of the text_hO to
            // text_hX run.
            text_hG = Dec.decrypt("");
            // text_da, declared among the text_d fields, receives its value here near the end of
            // the method.
            text_da = Dec.decrypt("");
            text_hO = Dec.decrypt("");
            text_hP = Dec.decrypt("");
            text_hQ = Dec.decrypt("");
            text_hR = Dec.decrypt("");
            text_hS = Dec.decrypt("");
            text_hT = Dec.decrypt("");
            text_hU = Dec.decrypt("");
            text_hV = Dec.decrypt("");
            text_hW = Dec.decrypt("");
            text_hX = Dec.decrypt("");
            // Five rows of two decoded entries each, stored as grid_hY.
            String[][] temp101 = {{Dec.decrypt(""),
                                   Dec.decrypt("")},
                                  {Dec.decrypt(""),
                                   Dec.decrypt("")},
                                  {Dec.decrypt(""),
                                   Dec.decrypt("")},
                                  {Dec.decrypt(""),
                                   Dec.decrypt("")},
                                  {Dec.decrypt(""),
                                   Dec.decrypt("")}};
            grid_hY = temp101;
            text_hZ = Dec.decrypt("");
            text_ia = Dec.decrypt("");
            text_ib = Dec.decrypt("");
            text_ic = Dec.decrypt("");
            text_ie = Dec.decrypt("");
            text_if = Dec.decrypt("");
            text_ig = Dec.decrypt("");
            String[] temp102 = {Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt("")};
            table_ih = temp102;
            text_ii = Dec.decrypt("");
            text_ij = Dec.decrypt("");
            text_ik = Dec.decrypt("");
            text_il = Dec.decrypt("");
            text_im = Dec.decrypt("");
            text_in = Dec.decrypt("");
            text_io = Dec.decrypt("");
            text_ip = Dec.decrypt("");
            text_iq = Dec.decrypt("");
            text_ir = Dec.decrypt("");
            text_is = Dec.decrypt("");
            text_it = Dec.decrypt("");
            text_iu = Dec.decrypt("");
            text_iv = Dec.decrypt("");
            text_iw = Dec.decrypt("");
            text_ix = Dec.decrypt("");
            String[] temp103 = {Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt(""),
                             Dec.decrypt("")};
            table_iy = temp103;
            // The last assignment in the method. After it, every field set here holds its value
            // until the next call that gets past both checks.
            text_iz = Dec.decrypt("");
    }

    /**
     * Hands first, one decoded value and second to MiscUtils.replaceSubstring in that order and
     * returns its result unchanged. Neither argument is checked or copied here, so any handling of
     * null or empty input is left to MiscUtils.replaceSubstring.
     */
    public static String combine(String first, String second) {
            // The same Dec check as in initStrings: only sentinelKey 1337 together with
            // sentinelCode 42 reaches the return. So combine can throw NullPointerException before
            // looking at its arguments.
            if (Dec.sentinelKey == 1337) {
                if (Dec.sentinelCode != 42) throw null;
            } else {
                // Any sentinelKey other than 1337 throws here, so combine never reaches
                // MiscUtils.replaceSubstring in that state.
                throw null;
            }
            // The middle argument is decoded on every call, not cached in a field, so each call to
            // combine runs Dec.decrypt once.
            return MiscUtils.replaceSubstring(first, Dec.decrypt(""), second);
    }

}
