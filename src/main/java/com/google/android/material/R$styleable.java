/*
 * Holds a fixed table of public int constants and public int arrays and performs no work of its
 * own. Each small constant is a value from 0 to 73. Each array is filled once, by the static
 * initializer, with larger int values. No array refers to another array or to any constant, so the
 * only ordering rule is Java's one-time class initialization, which must finish before any array
 * field can be read. The class is final and has just a private constructor, so its members are
 * reached only as statics.
 */
package com.google.android.material;

/**
 * Every member is static, so code names a field as R$styleable.NAME and needs no instance.
 * Declaring the class final stops subclassing, and the private constructor at the end stops
 * instances from being created outside the class.
 */
public final class R$styleable {
  /**
   * Each int field here is a compile-time constant, so the compiler copies its value, 15 for A0,
   * straight into any class that reads it. Changing a value here has no effect on such a class
   * until that class is compiled again.
   */
  public static final int A0 = 15;
  
  /**
   * A1 = 41 holds the same value as K8 = 41. These constants are independent of one another and
   * nothing in this class looks one up by value, so equal values do not clash.
   */
  public static final int A1 = 41;
  
  public static final int A2 = 1;
  
  public static final int A4 = 3;
  
  public static final int A5 = 9;
  
  public static final int A7 = 23;
  
  public static final int A8 = 31;
  
  public static final int B0 = 16;
  
  /**
   * Many constants share a value: B3, C2, E1, F7, G and H1 are all 0. A number read at run time
   * therefore cannot show which constant supplied it.
   */
  public static final int B3 = 0;
  
  public static final int B4 = 4;
  
  public static final int B5 = 10;
  
  public static final int B7 = 24;
  
  public static final int B8 = 32;
  
  public static final int C0 = 17;
  
  public static final int C2 = 0;
  
  public static final int C3 = 1;
  
  public static final int C4 = 6;
  
  public static final int C5 = 11;
  
  public static final int C6 = 2;
  
  public static final int C7 = 25;
  
  public static final int C8 = 33;
  
  public static final int D0 = 18;
  
  public static final int D2 = 1;
  
  public static final int D3 = 2;
  
  public static final int D4 = 7;
  
  public static final int D5 = 12;
  
  public static final int D6 = 3;
  
  public static final int D7 = 26;
  
  public static final int D8 = 34;
  
  public static final int E0 = 19;
  
  public static final int E1 = 0;
  
  public static final int E2 = 2;
  
  public static final int E3 = 3;
  
  public static final int E4 = 8;
  
  public static final int E5 = 13;
  
  public static final int E6 = 4;
  
  public static final int E8 = 35;
  
  public static final int F0 = 20;
  
  public static final int F1 = 1;
  
  public static final int F2 = 3;
  
  public static final int F3 = 4;
  
  public static final int F4 = 9;
  
  public static final int F5 = 14;
  
  public static final int F6 = 5;
  
  public static final int F7 = 0;
  
  public static final int F8 = 36;
  
  /**
   * The one-letter capitals G through Z hold 0 through 19 in alphabetical order, one apart, so M =
   * 6 and N = 7.
   */
  public static final int G = 0;
  
  public static final int G0 = 21;
  
  public static final int G2 = 4;
  
  public static final int G3 = 5;
  
  public static final int G4 = 10;
  
  public static final int G5 = 15;
  
  public static final int G6 = 6;
  
  public static final int G7 = 1;
  
  public static final int G8 = 37;
  
  public static final int H = 1;
  
  public static final int H0 = 23;
  
  public static final int H1 = 0;
  
  public static final int H2 = 5;
  
  public static final int H3 = 6;
  
  public static final int H5 = 16;
  
  public static final int H7 = 2;
  
  public static final int H8 = 38;
  
  public static final int I = 2;
  
  public static final int I1 = 1;
  
  public static final int I2 = 6;
  
  public static final int I3 = 7;
  
  public static final int I5 = 17;
  
  public static final int I7 = 3;
  
  public static final int I8 = 39;
  
  public static final int J = 3;
  
  public static final int J1 = 2;
  
  public static final int J2 = 7;
  
  public static final int J3 = 8;
  
  public static final int J5 = 18;
  
  public static final int J7 = 4;
  
  public static final int J8 = 40;
  
  public static final int K = 4;
  
  public static final int K2 = 8;
  
  public static final int K3 = 9;
  
  public static final int K4 = 0;
  
  public static final int K5 = 19;
  
  public static final int K6 = 0;
  
  public static final int K7 = 5;
  
  public static final int K8 = 41;
  
  public static final int L = 5;
  
  public static final int L1 = 0;
  
  public static final int L2 = 9;
  
  public static final int L3 = 10;
  
  public static final int L4 = 1;
  
  public static final int L5 = 20;
  
  public static final int L6 = 1;
  
  public static final int L7 = 6;
  
  public static final int L8 = 42;
  
  public static final int M = 6;
  
  public static final int M1 = 1;
  
  public static final int M2 = 10;
  
  public static final int M3 = 11;
  
  public static final int M5 = 21;
  
  public static final int M6 = 2;
  
  public static final int M7 = 7;
  
  public static final int M8 = 43;
  
  public static final int N = 7;
  
  public static final int N0 = 0;
  
  public static final int N1 = 2;
  
  public static final int N2 = 11;
  
  public static final int N3 = 12;
  
  public static final int N4 = 0;
  
  public static final int N5 = 22;
  
  public static final int N6 = 3;
  
  public static final int N7 = 8;
  
  public static final int N8 = 44;
  
  public static final int O = 8;
  
  public static final int O0 = 1;
  
  public static final int O1 = 3;
  
  public static final int O2 = 12;
  
  public static final int O3 = 13;
  
  public static final int O4 = 1;
  
  public static final int O5 = 23;
  
  public static final int O6 = 4;
  
  public static final int O7 = 9;
  
  public static final int O8 = 45;
  
  public static final int P = 9;
  
  public static final int P0 = 3;
  
  public static final int P1 = 4;
  
  public static final int P2 = 15;
  
  public static final int P3 = 14;
  
  public static final int P5 = 24;
  
  public static final int P6 = 5;
  
  public static final int P7 = 10;
  
  public static final int P8 = 46;
  
  public static final int Q = 10;
  
  public static final int Q0 = 4;
  
  public static final int Q1 = 5;
  
  public static final int Q2 = 16;
  
  public static final int Q3 = 15;
  
  public static final int Q5 = 25;
  
  public static final int Q6 = 6;
  
  public static final int Q7 = 12;
  
  public static final int Q8 = 47;
  
  public static final int R = 11;
  
  public static final int R0 = 5;
  
  public static final int R1 = 6;
  
  public static final int R3 = 16;
  
  public static final int R4 = 0;
  
  public static final int R5 = 26;
  
  public static final int R6 = 7;
  
  public static final int R7 = 14;
  
  public static final int R8 = 48;
  
  public static final int S = 12;
  
  public static final int S0 = 6;
  
  public static final int S1 = 7;
  
  public static final int S2 = 0;
  
  public static final int S3 = 19;
  
  public static final int S4 = 1;
  
  public static final int S5 = 27;
  
  public static final int S6 = 8;
  
  public static final int S8 = 49;
  
  public static final int T = 13;
  
  public static final int T0 = 7;
  
  public static final int T1 = 8;
  
  public static final int T3 = 20;
  
  public static final int T4 = 2;
  
  public static final int T5 = 28;
  
  public static final int T6 = 9;
  
  public static final int T7 = 0;
  
  public static final int T8 = 50;
  
  public static final int U = 14;
  
  public static final int U0 = 8;
  
  public static final int U1 = 9;
  
  public static final int U3 = 21;
  
  public static final int U5 = 31;
  
  public static final int U8 = 51;
  
  public static final int V = 15;
  
  public static final int V0 = 9;
  
  public static final int V1 = 10;
  
  public static final int V4 = 0;
  
  public static final int V5 = 32;
  
  public static final int V7 = 0;
  
  public static final int V8 = 52;
  
  public static final int W = 16;
  
  public static final int W0 = 10;
  
  public static final int W1 = 11;
  
  public static final int W3 = 0;
  
  public static final int W4 = 1;
  
  public static final int W5 = 33;
  
  public static final int W7 = 1;
  
  public static final int W8 = 53;
  
  public static final int X = 17;
  
  public static final int X0 = 11;
  
  public static final int X1 = 12;
  
  public static final int X2 = 0;
  
  public static final int X3 = 1;
  
  public static final int X4 = 2;
  
  public static final int X5 = 34;
  
  public static final int X7 = 2;
  
  public static final int X8 = 54;
  
  public static final int Y = 18;
  
  public static final int Y0 = 12;
  
  public static final int Y1 = 13;
  
  public static final int Y2 = 1;
  
  public static final int Y3 = 2;
  
  public static final int Y5 = 35;
  
  public static final int Y7 = 3;
  
  public static final int Y8 = 55;
  
  public static final int Z = 19;
  
  public static final int Z0 = 13;
  
  public static final int Z1 = 14;
  
  public static final int Z2 = 2;
  
  public static final int Z3 = 3;
  
  public static final int Z7 = 4;
  
  public static final int Z8 = 56;
  
  public static final int a0 = 20;
  
  public static final int a1 = 14;
  
  public static final int a2 = 15;
  
  public static final int a5 = 0;
  
  public static final int a8 = 5;
  
  /**
   * a9 through e9 take 57 to 61, and f9 resumes at 64. No int constant in the class equals 62 or
   * 63.
   */
  public static final int a9 = 57;
  
  public static final int b0 = 21;
  
  public static final int b1 = 15;
  
  public static final int b2 = 16;
  
  public static final int b4 = 1;
  
  public static final int b5 = 1;
  
  public static final int b8 = 6;
  
  public static final int b9 = 58;
  
  public static final int c0 = 22;
  
  public static final int c1 = 16;
  
  public static final int c2 = 17;
  
  public static final int c4 = 2;
  
  public static final int c5 = 2;
  
  public static final int c8 = 7;
  
  public static final int c9 = 59;
  
  public static final int d0 = 23;
  
  public static final int d1 = 17;
  
  public static final int d2 = 18;
  
  public static final int d4 = 3;
  
  public static final int d5 = 3;
  
  public static final int d7 = 0;
  
  public static final int d8 = 8;
  
  public static final int d9 = 60;
  
  public static final int e0 = 24;
  
  public static final int e1 = 18;
  
  public static final int e2 = 19;
  
  public static final int e4 = 4;
  
  public static final int e5 = 4;
  
  public static final int e7 = 1;
  
  public static final int e8 = 9;
  
  public static final int e9 = 61;
  
  public static final int f0 = 25;
  
  public static final int f1 = 19;
  
  public static final int f2 = 20;
  
  public static final int f4 = 5;
  
  public static final int f6 = 0;
  
  public static final int f7 = 2;
  
  public static final int f8 = 10;
  
  public static final int f9 = 64;
  
  public static final int g0 = 26;
  
  public static final int g1 = 20;
  
  public static final int g2 = 21;
  
  public static final int g4 = 7;
  
  public static final int g7 = 3;
  
  public static final int g8 = 11;
  
  public static final int g9 = 65;
  
  public static final int h1 = 21;
  
  public static final int h2 = 22;
  
  public static final int h4 = 8;
  
  public static final int h7 = 4;
  
  public static final int h8 = 12;
  
  public static final int h9 = 66;
  
  public static final int i1 = 22;
  
  public static final int i2 = 23;
  
  public static final int i4 = 9;
  
  public static final int i7 = 5;
  
  public static final int i8 = 13;
  
  public static final int i9 = 67;
  
  public static final int j1 = 23;
  
  public static final int j4 = 10;
  
  public static final int j7 = 6;
  
  public static final int j8 = 14;
  
  public static final int j9 = 68;
  
  public static final int k1 = 24;
  
  public static final int k2 = 0;
  
  public static final int k6 = 0;
  
  public static final int k7 = 7;
  
  public static final int k8 = 15;
  
  /**
   * k9 = 69 falls inside the run from f9 = 64 to o9 = 73, and 73 is the largest int constant in
   * the class.
   */
  public static final int k9 = 69;
  
  public static final int l = 0;
  
  public static final int l0 = 0;
  
  public static final int l1 = 25;
  
  public static final int l2 = 1;
  
  public static final int l4 = 0;
  
  public static final int l7 = 8;
  
  public static final int l8 = 16;
  
  public static final int l9 = 70;
  
  public static final int m = 1;
  
  public static final int m0 = 1;
  
  public static final int m1 = 26;
  
  public static final int m4 = 1;
  
  public static final int m6 = 0;
  
  public static final int m7 = 9;
  
  public static final int m8 = 17;
  
  public static final int m9 = 71;
  
  public static final int n = 2;
  
  public static final int n0 = 2;
  
  public static final int n1 = 27;
  
  public static final int n4 = 2;
  
  public static final int n7 = 10;
  
  public static final int n8 = 18;
  
  public static final int n9 = 72;
  
  public static final int o = 3;
  
  public static final int o0 = 3;
  
  public static final int o1 = 28;
  
  public static final int o4 = 3;
  
  public static final int o7 = 11;
  
  public static final int o8 = 19;
  
  public static final int o9 = 73;
  
  public static final int p = 4;
  
  public static final int p0 = 4;
  
  public static final int p1 = 29;
  
  public static final int p4 = 4;
  
  public static final int p7 = 12;
  
  public static final int p8 = 20;
  
  public static final int q = 5;
  
  public static final int q0 = 5;
  
  public static final int q1 = 30;
  
  public static final int q4 = 5;
  
  public static final int q6 = 0;
  
  public static final int q7 = 13;
  
  public static final int q8 = 21;
  
  /**
   * q9, r9 and s9 hold 0, 1 and 2, far below the 57 to 73 of a9 through o9, so names that share an
   * ending do not share a range of values.
   */
  public static final int q9 = 0;
  
  public static final int r = 6;
  
  public static final int r0 = 6;
  
  public static final int r1 = 31;
  
  public static final int r4 = 6;
  
  public static final int r6 = 1;
  
  public static final int r7 = 14;
  
  public static final int r8 = 22;
  
  public static final int r9 = 1;
  
  public static final int s = 7;
  
  public static final int s0 = 7;
  
  public static final int s1 = 32;
  
  public static final int s4 = 7;
  
  public static final int s5 = 1;
  
  public static final int s6 = 2;
  
  public static final int s7 = 15;
  
  public static final int s8 = 23;
  
  public static final int s9 = 2;
  
  public static final int t = 8;
  
  public static final int t0 = 8;
  
  public static final int t1 = 33;
  
  public static final int t3 = 0;
  
  public static final int t4 = 8;
  
  public static final int t5 = 2;
  
  public static final int t6 = 3;
  
  public static final int t7 = 16;
  
  public static final int t8 = 24;
  
  public static final int u0 = 9;
  
  public static final int u1 = 34;
  
  public static final int u3 = 1;
  
  public static final int u4 = 9;
  
  public static final int u5 = 3;
  
  public static final int u6 = 4;
  
  public static final int u7 = 17;
  
  public static final int u8 = 25;
  
  public static final int v0 = 10;
  
  public static final int v1 = 35;
  
  public static final int v3 = 2;
  
  public static final int v5 = 4;
  
  public static final int v6 = 5;
  
  public static final int v7 = 18;
  
  public static final int v8 = 26;
  
  public static final int w = 0;
  
  public static final int w0 = 11;
  
  public static final int w1 = 36;
  
  public static final int w3 = 3;
  
  public static final int w5 = 5;
  
  public static final int w6 = 6;
  
  public static final int w7 = 19;
  
  public static final int w8 = 27;
  
  public static final int x = 1;
  
  public static final int x0 = 12;
  
  public static final int x1 = 37;
  
  public static final int x3 = 4;
  
  public static final int x4 = 0;
  
  public static final int x5 = 6;
  
  public static final int x6 = 7;
  
  public static final int x7 = 20;
  
  public static final int x8 = 28;
  
  public static final int y = 2;
  
  public static final int y0 = 13;
  
  public static final int y1 = 39;
  
  public static final int y3 = 5;
  
  public static final int y4 = 1;
  
  public static final int y5 = 7;
  
  public static final int y6 = 8;
  
  public static final int y7 = 21;
  
  public static final int y8 = 29;
  
  public static final int z0 = 14;
  
  public static final int z1 = 40;
  
  public static final int z2 = 0;
  
  public static final int z3 = 6;
  
  public static final int z4 = 2;
  
  public static final int z5 = 8;
  
  public static final int z6 = 9;
  
  public static final int z7 = 22;
  
  public static final int z8 = 30;
  
  /**
   * final fixes only which array the field refers to. The elements stay writable, and because each
   * field holds one shared array, a write to an element is seen by every reader of that field.
   */
  public static final int[] a;
  
  /**
   * The array fields are declared with no value and are assigned in the static block. Java
   * requires a static final field to be assigned exactly once there, so deleting or repeating its
   * assignment below stops compilation.
   */
  public static final int[] b;
  
  public static final int[] c;
  
  public static final int[] d;
  
  public static final int[] e;
  
  public static final int[] f;
  
  public static final int[] g;
  
  public static final int[] h;
  
  public static final int[] i;
  
  public static final int[] j;
  
  public static final int[] k;
  
  public static final int[] u;
  
  public static final int[] v;
  
  /**
   * z is one of two empty arrays; d is the other. They are separate objects even though both have
   * length 0.
   */
  public static final int[] z;
  
  public static final int[] A;
  
  public static final int[] B;
  
  public static final int[] C;
  
  public static final int[] D;
  
  public static final int[] E;
  
  public static final int[] F;
  
  public static final int[] h0;
  
  public static final int[] i0;
  
  public static final int[] j0;
  
  public static final int[] k0;
  
  public static final int[] I0;
  
  public static final int[] J0;
  
  public static final int[] K0;
  
  public static final int[] L0;
  
  public static final int[] M0;
  
  public static final int[] B1;
  
  public static final int[] C1;
  
  public static final int[] D1;
  
  public static final int[] G1;
  
  public static final int[] K1;
  
  public static final int[] j2;
  
  public static final int[] m2;
  
  public static final int[] n2;
  
  public static final int[] o2;
  
  public static final int[] p2;
  
  public static final int[] q2;
  
  public static final int[] r2;
  
  public static final int[] s2;
  
  public static final int[] t2;
  
  public static final int[] u2;
  
  public static final int[] v2;
  
  public static final int[] w2;
  
  public static final int[] x2;
  
  public static final int[] y2;
  
  public static final int[] B2;
  
  public static final int[] R2;
  
  public static final int[] T2;
  
  public static final int[] U2;
  
  public static final int[] V2;
  
  public static final int[] W2;
  
  public static final int[] a3;
  
  public static final int[] b3;
  
  public static final int[] c3;
  
  public static final int[] d3;
  
  public static final int[] e3;
  
  public static final int[] f3;
  
  public static final int[] g3;
  
  public static final int[] h3;
  
  public static final int[] i3;
  
  public static final int[] j3;
  
  public static final int[] k3;
  
  public static final int[] l3;
  
  public static final int[] m3;
  
  public static final int[] n3;
  
  public static final int[] o3;
  
  public static final int[] p3;
  
  public static final int[] q3;
  
  public static final int[] r3;
  
  public static final int[] s3;
  
  public static final int[] A3;
  
  public static final int[] V3;
  
  public static final int[] a4;
  
  public static final int[] k4;
  
  public static final int[] v4;
  
  public static final int[] w4;
  
  public static final int[] H4;
  
  public static final int[] I4;
  
  public static final int[] J4;
  
  public static final int[] M4;
  
  public static final int[] P4;
  
  public static final int[] Q4;
  
  public static final int[] U4;
  
  public static final int[] Y4;
  
  public static final int[] Z4;
  
  public static final int[] f5;
  
  public static final int[] g5;
  
  public static final int[] h5;
  
  public static final int[] i5;
  
  public static final int[] j5;
  
  public static final int[] k5;
  
  public static final int[] l5;
  
  public static final int[] m5;
  
  public static final int[] n5;
  
  public static final int[] o5;
  
  public static final int[] p5;
  
  public static final int[] q5;
  
  public static final int[] r5;
  
  public static final int[] Z5;
  
  public static final int[] a6;
  
  public static final int[] b6;
  
  public static final int[] c6;
  
  public static final int[] d6;
  
  public static final int[] e6;
  
  public static final int[] g6;
  
  public static final int[] h6;
  
  public static final int[] i6;
  
  public static final int[] j6;
  
  public static final int[] l6;
  
  public static final int[] n6;
  
  public static final int[] o6;
  
  public static final int[] p6;
  
  public static final int[] A6;
  
  public static final int[] B6;
  
  public static final int[] H6;
  
  public static final int[] I6;
  
  public static final int[] J6;
  
  public static final int[] U6;
  
  public static final int[] V6;
  
  public static final int[] W6;
  
  public static final int[] X6;
  
  public static final int[] Y6;
  
  public static final int[] Z6;
  
  public static final int[] a7;
  
  public static final int[] b7;
  
  public static final int[] c7;
  
  public static final int[] E7;
  
  public static final int[] S7;
  
  public static final int[] U7;
  
  public static final int[] p9;
  
  public static final int[] t9;
  
  public static final int[] u9;
  
  public static final int[] v9;
  
  public static final int[] w9;
  
  public static final int[] x9;
  
  public static final int[] y9;
  
  public static final int[] z9;
  
  public static final int[] A9;
  
  public static final int[] B9;
  
  static {
    // The static block runs once, when the class is first initialized. Reading one of the int
    // constants above does not start it, because those reads compile to literal values. The first
    // read of any array field does start it. a holds 29 values, so its valid positions are 0 to
    // 28.
    a = new int[] { 
        2130968697, 2130968705, 2130968706, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130969038, 
        2130969068, 2130969069, 2130969105, 2130969265, 2130969274, 2130969281, 2130969282, 2130969286, 2130969306, 2130969331, 
        2130969459, 2130969676, 2130969771, 2130969788, 2130969789, 2130970018, 2130970022, 2130970166, 2130970181 };
    // b has one element, 16842931, so only b[0] is valid. The same value is the first element of
    // t2, n3 and r5, but in those arrays it sits next to other values.
    b = new int[] { 16842931 };
    c = new int[] { 16843071 };
    // d is a real array of length 0, not null. A loop over it runs zero times, and d[0] throws
    // ArrayIndexOutOfBoundsException.
    d = new int[0];
    // e repeats five of a's values and adds 2130968898, which a lacks. A shared value need not sit
    // at the same position in both arrays: 2130969265 is e[3] but a[13], so a position that is
    // right for one array does not carry over to the other.
    e = new int[] { 2130968697, 2130968705, 2130968898, 2130969265, 2130970022, 2130970181 };
    f = new int[] { 2130969138, 2130969312 };
    g = new int[] { 
        16842994, 2130968795, 2130968799, 2130969448, 2130969449, 2130969671, 2130969875, 2130969903 };
    // h and W6 hold the same six values in the same order, yet each new int[] makes its own
    // object. So h == W6 is false while java.util.Arrays.equals(h, W6) is true, and a write to one
    // array leaves the other unchanged.
    h = new int[] { 
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
    // 16843161 is i[1] but X6[0], and it also opens j at j[0], so the same value appears at
    // different positions in three arrays.
    i = new int[] { 16842960, 16843161 };
    j = new int[] { 16843161, 16843849, 16843850, 16843851 };
    k = new int[] { 
        16842964, 16843919, 16844096, 2130969105, 2130969139, 2130969435, 2130969436, 2130969437, 2130969957 };
    u = new int[] { 2130969948, 2130969949, 2130969953, 2130969954 };
    v = new int[] { 2130969431, 2130969432, 2130969433 };
    z = new int[0];
    A = new int[] { 16843033, 2130969923, 2130970163, 2130970164 };
    B = new int[] { 16843074, 2130970157, 2130970158, 2130970159 };
    C = new int[] { 
        16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
    // D has 22 values. Four of them, 2130969232, 2130969241, 2130970074 and 2130970129, are also
    // E7's last four. 2130969232 sits at D[16] but at E7[12].
    D = new int[] { 
        16842804, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130969081, 2130969082, 2130969083, 2130969084, 
        2130969086, 2130969087, 2130969088, 2130969089, 2130969109, 2130969195, 2130969232, 2130969241, 2130969360, 2130969439, 
        2130970074, 2130970129 };
    // E holds 127 values, so its valid positions run from 0 to 126. That is well above 73, the
    // largest int constant in the class.
    E = new int[] { 
        16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 
        2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 
        2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 
        2130968607, 2130968608, 2130968609, 2130968610, 2130968615, 2130968661, 2130968662, 2130968663, 2130968664, 2130968688, 
        2130968768, 2130968787, 2130968788, 2130968789, 2130968790, 2130968791, 2130968801, 2130968802, 2130968830, 2130968842, 
        2130968911, 2130968912, 2130968913, 2130968915, 2130968916, 2130968917, 2130968918, 2130968943, 2130968945, 2130968967, 
        2130968998, 2130969058, 2130969063, 2130969064, 2130969071, 2130969076, 2130969095, 2130969096, 2130969101, 2130969102, 
        2130969104, 2130969281, 2130969300, 2130969444, 2130969445, 2130969446, 2130969447, 2130969450, 2130969451, 2130969452, 
        2130969453, 2130969454, 2130969455, 2130969456, 2130969457, 2130969458, 2130969747, 2130969748, 2130969749, 2130969770, 
        2130969772, 2130969796, 2130969799, 2130969800, 2130969801, 2130969828, 2130969831, 2130969833, 2130969834, 2130969915, 
        2130969916, 2130970037, 2130970097, 2130970099, 2130970100, 2130970101, 2130970103, 2130970104, 2130970105, 2130970106, 
        2130970117, 2130970118, 2130970185, 2130970186, 2130970188, 2130970189, 2130970238, 2130970261, 2130970262, 2130970263, 
        2130970264, 2130970265, 2130970266, 2130970267, 2130970268, 2130970269, 2130970270 };
    // F has 27 values. Its opening run climbs from 2130968709 to 2130968725 but skips 2130968714.
    F = new int[] { 
        2130968686, 2130968698, 2130968709, 2130968710, 2130968711, 2130968712, 2130968713, 2130968715, 2130968716, 2130968717, 
        2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130969283, 2130969284, 
        2130969359, 2130969528, 2130969533, 2130969718, 2130969721, 2130970236, 2130970237 };
    h0 = new int[] { 
        16843065, 2130969270, 2130969307, 2130969579, 2130969863, 2130969866, 2130970198, 2130970201, 2130970206 };
    i0 = new int[] { 
        2130968620, 2130968707, 2130969105, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 
        2130969275, 2130969539, 2130969675, 2130969734, 2130969736, 2130969737, 2130969811 };
    j0 = new int[] { 16843072, 2130968973, 2130969325, 2130969849, 2130969857 };
    // k0 has 24 values and contains every value of f3 except 2130969739. A value added to one of
    // these arrays does not appear in the other unless it is written there as well.
    k0 = new int[] { 
        16843039, 16843040, 16843840, 2130968707, 2130968746, 2130968747, 2130968748, 2130968749, 2130968750, 2130968752, 
        2130968753, 2130968754, 2130968755, 2130969257, 2130969464, 2130969465, 2130969466, 2130969734, 2130969736, 2130969737, 
        2130969741, 2130969849, 2130969857, 2130969862 };
    // I0 has one element, so I0[0] is its only valid position.
    I0 = new int[] { 2130968668 };
    J0 = new int[] { 2130969795, 2130969860 };
    // K0 has 13 values. Its first value equals c's only value, 16843071, which is K0[0] and c[0].
    // K0 holds 2130968989, 2130968990, 2130968992, 2130968993 and 2130968995, while A6 holds the
    // whole run from 2130968989 to 2130968995.
    K0 = new int[] { 
        16843071, 16843072, 2130968805, 2130968806, 2130968807, 2130968809, 2130968810, 2130968811, 2130968989, 2130968990, 
        2130968992, 2130968993, 2130968995 };
    L0 = new int[] { 16843016, 2130968827, 2130968828, 2130968829 };
    // M0 has 42 values. Like many arrays here it ends its group of 2130969849 and 2130969857 with
    // further values after them, so those two do not sit at fixed positions across arrays.
    M0 = new int[] { 
        16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968834, 2130968835, 2130968839, 
        2130968840, 2130968843, 2130968844, 2130968845, 2130968847, 2130968848, 2130968849, 2130968850, 2130968851, 2130968852, 
        2130968853, 2130968858, 2130968859, 2130968860, 2130968862, 2130968891, 2130968892, 2130968893, 2130968894, 2130968895, 
        2130968896, 2130968897, 2130969125, 2130969272, 2130969287, 2130969292, 2130969813, 2130969849, 2130969857, 2130969869, 
        2130970119, 2130970134 };
    // B1 shares 2130969845 and 2130969906 with V3. They are B1[4] and B1[6] but V3[2] and V3[3].
    B1 = new int[] { 2130968833, 2130968854, 2130968855, 2130968856, 2130969845, 2130969904, 2130969906 };
    C1 = new int[] { 2130969308, 2130969310, 2130969311 };
    D1 = new int[] { 2130968887, 2130968890 };
    G1 = new int[] { 2130968888, 2130969505, 2130969846 };
    K1 = new int[] { 
        2130968902, 2130968903, 2130968904, 2130968996, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 
        2130969147, 2130969148, 2130969156, 2130969249, 2130969532, 2130969822, 2130969824, 2130969958, 2130970166, 2130970168, 
        2130970169, 2130970177, 2130970180, 2130970184 };
    j2 = new int[] { 2130969369, 2130969370 };
    m2 = new int[] { 16843173, 16843551, 16844359, 2130968669, 2130969355 };
    n2 = new int[] { 16843015, 2130968792, 2130968803, 2130968804 };
    // o2 has 124 values, p2 115 and r2 122. All three share the long climb from 2130969371, and
    // all three skip 2130969417, which t2 holds. r2 also leaves out 2130969389 and 2130969412,
    // which o2 and p2 include.
    o2 = new int[] { 
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 
        16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 
        16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968672, 2130968675, 2130968728, 
        2130968729, 2130968730, 2130968825, 2130968978, 2130968979, 2130969080, 2130969211, 2130969212, 2130969213, 2130969214, 
        2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969225, 
        2130969226, 2130969227, 2130969228, 2130969229, 2130969260, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 
        2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 
        2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 
        2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 
        2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 
        2130969416, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 
        2130969429, 2130969434, 2130969630, 2130969631, 2130969755, 2130969763, 2130969768, 2130969790, 2130969791, 2130969792, 
        2130970209, 2130970211, 2130970213, 2130970245 };
    p2 = new int[] { 
        16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 
        16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 
        16843701, 16843702, 16843840, 16844091, 16844092, 2130968728, 2130968729, 2130968730, 2130968825, 2130968875, 
        2130968876, 2130968877, 2130968878, 2130968879, 2130968975, 2130968978, 2130968979, 2130969211, 2130969212, 2130969213, 
        2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 
        2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969260, 2130969363, 2130969371, 2130969372, 2130969373, 
        2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 
        2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 
        2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 
        2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 
        2130969414, 2130969415, 2130969416, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 
        2130969425, 2130969426, 2130969429, 2130969430, 2130969434 };
    q2 = new int[] { 2130968981, 2130969767 };
    r2 = new int[] { 
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 
        16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 
        16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968672, 
        2130968675, 2130968728, 2130968729, 2130968730, 2130968825, 2130968974, 2130968978, 2130968979, 2130969057, 2130969080, 
        2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 
        2130969221, 2130969222, 2130969223, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969260, 2130969371, 
        2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 
        2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969390, 2130969391, 2130969392, 
        2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 
        2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969413, 
        2130969414, 2130969415, 2130969416, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 
        2130969425, 2130969426, 2130969429, 2130969434, 2130969630, 2130969631, 2130969755, 2130969763, 2130969768, 2130969792, 
        2130970211, 2130970213 };
    s2 = new int[] { 2130969354, 2130969956 };
    // t2 has seven values and opens with the same 16842931 that forms b.
    t2 = new int[] { 16842931, 2130969366, 2130969367, 2130969368, 2130969417, 2130969427, 2130969428 };
    u2 = new int[] { 2130968685, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969037, 2130969041, 2130969042, 2130969043, 2130969576 };
    v2 = new int[] { 2130968682, 2130968683, 2130968727, 2130968910, 2130969085, 2130969255, 2130969914, 2130970141 };
    w2 = new int[] { 2130969105 };
    x2 = new int[] { 2130968901, 2130969105, 2130969149, 2130969150, 2130969272, 2130969869, 2130969876 };
    y2 = new int[] { 2130968744, 2130968745 };
    // B2 has 17 values, positions 0 to 16. It ends with 2130969849, 2130969857, 2130969869 and
    // 2130970231.
    B2 = new int[] { 16842766, 2130968707, 2130968708, 2130968767, 2130969105, 2130969125, 2130969164, 2130969165, 2130969272, 2130969285, 2130969531, 2130969787, 2130969813, 2130969849, 2130969857, 2130969869, 2130970231 };
    // R2's single value, 2130968744, is also y2[0]. y2 adds 2130968745 at position 1.
    R2 = new int[] { 2130968744 };
    T2 = new int[] { 2130969342, 2130969441 };
    U2 = new int[] { 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239 };
    V2 = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969230, 2130969240, 2130969241, 2130969242, 2130970218 };
    W2 = new int[] { 16843017, 16843264, 2130969251 };
    // b3 is a3 without its middle value 16842960. As a result 16842961 is a3[2] but b3[1].
    a3 = new int[] { 16842755, 16842960, 16842961 };
    b3 = new int[] { 16842755, 16842961 };
    c3 = new int[] { 
        16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 
        16844050, 16844051 };
    // d3 has two values. Its first, 16843173, is also m2[0] and o5[2].
    d3 = new int[] { 16843173, 16844052 };
    e3 = new int[] { 
        2130968671, 2130968756, 2130968786, 2130968997, 2130969019, 2130969301, 2130969302, 2130969303, 2130969304, 2130969732, 
        2130969816, 2130969817, 2130969819, 2130970253 };
    f3 = new int[] { 
        2130969464, 2130969465, 2130969466, 2130969734, 2130969736, 2130969737, 2130969739, 2130969741 };
    // g3 has 19 values. It includes 16843552, 16843553 and 2130970209, none of which are in h3 or
    // j3.
    g3 = new int[] { 
        16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 
        16843770, 16843840, 2130969030, 2130969253, 2130969630, 2130969632, 2130970209, 2130970211, 2130970213 };
    // h3 and j3 each hold 21 values and agree on the first 16. They differ at the end: h3 runs
    // from 2130970255 to 2130970259, while j3 runs from 2130970254 to 2130970258. Because of that
    // shift, 2130970255 is h3[16] but j3[17].
    h3 = new int[] { 
        16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 
        2130969030, 2130969253, 2130969630, 2130969632, 2130970211, 2130970213, 2130970255, 2130970256, 2130970257, 2130970258, 
        2130970259 };
    // i3 has 12 values. It shares 2130969030, 2130969253, 2130969632 and 2130970211 with h3 and
    // j3, but at different positions.
    i3 = new int[] { 
        2130969030, 2130969080, 2130969253, 2130969352, 2130969632, 2130969755, 2130969757, 2130969758, 2130969759, 2130969760, 
        2130969907, 2130970211 };
    j3 = new int[] { 
        16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 
        2130969030, 2130969253, 2130969630, 2130969632, 2130970211, 2130970213, 2130970254, 2130970255, 2130970256, 2130970257, 
        2130970258 };
    k3 = new int[] { 
        2130969253, 2130969632, 2130969633, 2130969634, 2130969722, 2130969724, 2130969725, 2130970215, 2130970216, 2130970217, 
        2130970240, 2130970241, 2130970242 };
    // l3 has 76 values. It keeps most of the run that o2, p2 and r2 share, but leaves out
    // 2130969405, which d6 holds.
    l3 = new int[] { 
        16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968728, 
        2130968729, 2130968730, 2130968825, 2130968978, 2130968979, 2130969260, 2130969371, 2130969372, 2130969373, 2130969374, 
        2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 
        2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 
        2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 
        2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 
        2130969416, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 
        2130969429, 2130969434, 2130969530, 2130969535, 2130969578, 2130969582 };
    m3 = new int[] { 16842927, 16842948, 16843046, 16843047, 16843048, 2130969069, 2130969074, 2130969537, 2130969867 };
    n3 = new int[] { 16842931, 16842996, 16842997, 16843137 };
    o3 = new int[] { 2130969305, 2130969309 };
    p3 = new int[] { 16843436, 16843437 };
    q3 = new int[] { 2130968699, 2130968700, 2130968701, 2130968702, 2130968707 };
    r3 = new int[] { 2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969482 };
    s3 = new int[] { 16843296, 16843916, 2130969093, 2130969899, 2130969900, 2130969901, 2130969902 };
    // A3 has 22 values. Its positions 1 to 4 hold 16843191 through 16843194, which are k4[0] to
    // k4[3].
    A3 = new int[] { 
        16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968707, 2130968708, 2130969006, 2130969105, 
        2130969286, 2130969288, 2130969289, 2130969290, 2130969293, 2130969294, 2130969813, 2130969849, 2130969857, 2130970009, 
        2130970010, 2130970183 };
    V3 = new int[] { 16842766, 2130968832, 2130969845, 2130969906 };
    // Each literal must fit in an int. a4's last value, 2130970274, is below Integer.MAX_VALUE
    // (2147483647); a literal above that limit fails to compile rather than wrapping around.
    a4 = new int[] { 
        16843277, 2130968707, 2130969044, 2130969045, 2130969046, 2130969047, 2130969682, 2130969798, 2130970272, 2130970273, 
        2130970274 };
    // k4 has 10 values. After its first four it lists values from 2130969322 to 2130969349,
    // several of which also appear in p5 and r5.
    k4 = new int[] { 
        16843191, 16843192, 16843193, 16843194, 2130969322, 2130969335, 2130969336, 2130969343, 2130969344, 2130969349 };
    v4 = new int[] { 
        16843237, 2130968808, 2130968834, 2130968836, 2130968837, 2130968838, 2130968839, 2130969813, 2130969849, 2130969857, 
        2130969950, 2130970009, 2130970010 };
    // w4 has 11 values. It starts with the same 16843015 and 2130968792 as n2 and ends with
    // 2130970233, which is a7's only value and J4[1].
    w4 = new int[] { 
        16843015, 2130968792, 2130968794, 2130968796, 2130968797, 2130968803, 2130968823, 2130968841, 2130969128, 2130969135, 
        2130970233 };
    H4 = new int[] { 2130969951, 2130969952 };
    I4 = new int[] { 2130969070, 2130969072, 2130969073, 2130969075, 2130969361 };
    J4 = new int[] { 2130968803, 2130970233 };
    // M4 holds just 2130969849 and 2130969857. The same pair appears in many of the longer arrays,
    // among them k0, M0, B2, A3, v4, q5, r5, A6, B6, J6 and U7.
    M4 = new int[] { 2130969849, 2130969857 };
    P4 = new int[] { 2130970144, 2130970145, 2130970146, 2130970147, 2130970202, 2130970203, 2130970204 };
    // Q4 and U4 each have three values. They share the last two and differ only at position 0.
    Q4 = new int[] { 16843958, 16844159, 2130969439 };
    U4 = new int[] { 16842804, 16844159, 2130969439 };
    Y4 = new int[] { 2130968707, 2130968889, 2130969353 };
    Z4 = new int[] { 2130969460, 2130969462, 2130969675, 2130970019, 2130970167 };
    // f5 has 6 values and g5 has 23. Five of f5's values also appear in g5, but f5's last value,
    // 16843232, does not, because g5 goes from 16843231 straight to 16843233.
    f5 = new int[] { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
    g5 = new int[] { 
        16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 
        16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968670, 2130968982, 2130969293, 2130969294, 
        2130969720, 2130969864, 2130970191 };
    h5 = new int[] { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969786, 2130970012 };
    // i5 holds the six consecutive values 2130969584 to 2130969589. r3 and U2 are also unbroken
    // runs, of six and seven values.
    i5 = new int[] { 2130969584, 2130969585, 2130969586, 2130969587, 2130969588, 2130969589 };
    j5 = new int[] { 2130968672, 2130968675, 2130969080, 2130969629, 2130969631, 2130969755, 2130969790, 2130969791, 2130969792, 2130970211 };
    k5 = new int[] { 2130969723, 2130969726 };
    l5 = new int[] { 2130968679, 2130969027, 2130969363, 2130969590, 2130969630, 2130969871 };
    m5 = new int[] { 2130969048, 2130969364 };
    n5 = new int[] { 2130970071, 2130970072, 2130970073 };
    o5 = new int[] { 16843093, 16843097, 16843173, 2130969463, 2130969849 };
    p5 = new int[] { 
        2130968614, 2130968707, 2130969105, 2130969320, 2130969321, 2130969327, 2130969328, 2130969332, 2130969333, 2130969334, 
        2130969346, 2130969347, 2130969348, 2130969349, 2130969358, 2130969538 };
    q5 = new int[] { 2130969264, 2130969330, 2130969540, 2130969734, 2130969739, 2130969741, 2130969849, 2130969857 };
    // r5 has 36 values, positions 0 to 35. It shares its first value, 16842931, with b and t2.
    r5 = new int[] { 
        16842931, 16842964, 16842973, 16843039, 2130968770, 2130969072, 2130969073, 2130969091, 2130969105, 2130969264, 
        2130969321, 2130969324, 2130969326, 2130969327, 2130969328, 2130969329, 2130969334, 2130969335, 2130969336, 2130969337, 
        2130969338, 2130969339, 2130969340, 2130969341, 2130969345, 2130969347, 2130969349, 2130969350, 2130969538, 2130969849, 
        2130969857, 2130970013, 2130970014, 2130970015, 2130970016, 2130970192 };
    Z5 = new int[] { 2130968885, 2130970070 };
    a6 = new int[] { 
        2130968687, 2130969077, 2130969078, 2130969079, 2130969438, 2130969525, 2130969534, 2130969635, 2130969680, 2130969728, 
        2130969815, 2130969918, 2130969919, 2130969920, 2130969921, 2130969922, 2130970194, 2130970195, 2130970196 };
    b6 = new int[] { 16843126, 16843465, 2130969731 };
    c6 = new int[] { 2130969947 };
    d6 = new int[] { 16842972, 16843551, 2130969405, 2130969630, 2130970245 };
    e6 = new int[] { 2130969505 };
    g6 = new int[] { 2130969580, 2130970235 };
    h6 = new int[] { 2130969733, 2130969740 };
    i6 = new int[] { 
        16842948, 16842987, 16842993, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969365, 2130969812, 
        2130969913, 2130969938 };
    j6 = new int[] { 2130969314 };
    l6 = new int[] { 2130968751 };
    n6 = new int[] { 
        16842804, 16843087, 16843088, 2130968707, 2130969049, 2130969051, 2130969105, 2130969250, 2130969273, 2130969675, 
        2130970009, 2130970010, 2130970165 };
    o6 = new int[] { 
        16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968673, 2130968674, 2130968689, 
        2130968696, 2130968707, 2130968891, 2130968972, 2130969050, 2130969258, 2130969264, 2130969273, 2130969295, 2130969362, 
        2130969793, 2130969794, 2130969825, 2130969826, 2130969827, 2130970017, 2130970026, 2130970232, 2130970246 };
    // p6 has 10 values taken from 2130969001 through 2130969011 with 2130969006 left out. The
    // value just after the gap, 2130969007, is therefore p6[5].
    p6 = new int[] { 
        2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011 };
    A6 = new int[] { 
        2130968989, 2130968990, 2130968991, 2130968992, 2130968993, 2130968994, 2130968995, 2130969849, 2130969857, 2130970009, 
        2130970010 };
    B6 = new int[] { 16843039, 16843040, 16843840, 2130968707, 2130968746, 2130969000, 2130969849, 2130969857 };
    // H6 has 25 values. It shares 2130970198 with h0 but holds 2130970199, 2130970200 and
    // 2130970205, where h0 has 2130970201 and 2130970206.
    H6 = new int[] { 
        16842766, 16842788, 16843078, 16843486, 16843487, 2130969261, 2130969262, 2130969356, 2130969357, 2130969581, 
        2130970142, 2130970143, 2130970148, 2130970149, 2130970150, 2130970154, 2130970155, 2130970156, 2130970160, 2130970161, 
        2130970162, 2130970198, 2130970199, 2130970200, 2130970205 };
    I6 = new int[] { 2130969909, 2130969910, 2130969911 };
    J6 = new int[] { 
        16843039, 2130968612, 2130968677, 2130968703, 2130968707, 2130968708, 2130969105, 2130969526, 2130969849, 2130969857 };
    U6 = new int[] { 16842930, 16843126, 16843131, 16843362, 2130969771 };
    V6 = new int[] { 16842960, 2130968980 };
    W6 = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
    X6 = new int[] { 16843161 };
    Y6 = new int[] { 2130969052 };
    Z6 = new int[] { 
        16843044, 16843045, 16843074, 2130969873, 2130969917, 2130970033, 2130970034, 2130970038, 2130970151, 2130970152, 
        2130970153, 2130970197, 2130970207, 2130970208 };
    a7 = new int[] { 2130970233 };
    b7 = new int[] { 16842754, 16842994, 16843087 };
    // c7 has 27 values: the run from 2130970041 to 2130970062, then 2130970064, 2130970065 and
    // 2130970067 to 2130970069. It skips 2130970063 and 2130970066.
    c7 = new int[] { 
        2130970041, 2130970042, 2130970043, 2130970044, 2130970045, 2130970046, 2130970047, 2130970048, 2130970049, 2130970050, 
        2130970051, 2130970052, 2130970053, 2130970054, 2130970055, 2130970056, 2130970057, 2130970058, 2130970059, 2130970060, 
        2130970061, 2130970062, 2130970064, 2130970065, 2130970067, 2130970068, 2130970069 };
    E7 = new int[] { 
        16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 
        16843692, 16844165, 2130969232, 2130969241, 2130970074, 2130970129 };
    S7 = new int[] { 2130970124 };
    // U7 has 74 values, so its valid positions run from 0 to 73.
    U7 = new int[] { 
        16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968775, 2130968776, 2130968777, 
        2130968778, 2130968779, 2130968780, 2130968781, 2130968782, 2130968783, 2130968784, 2130968785, 2130969012, 2130969013, 
        2130969014, 2130969015, 2130969016, 2130969017, 2130969028, 2130969029, 2130969115, 2130969116, 2130969117, 2130969118, 
        2130969119, 2130969120, 2130969121, 2130969122, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 
        2130969136, 2130969137, 2130969140, 2130969266, 2130969267, 2130969268, 2130969269, 2130969277, 2130969278, 2130969279, 
        2130969280, 2130969750, 2130969751, 2130969752, 2130969753, 2130969754, 2130969764, 2130969765, 2130969766, 2130969783, 
        2130969784, 2130969785, 2130969849, 2130969857, 2130969940, 2130969941, 2130969942, 2130969943, 2130969944, 2130969945, 
        2130969946, 2130970023, 2130970024, 2130970025 };
    p9 = new int[] { 16842804, 2130969123, 2130969124 };
    // t9 has 30 values. t9[5] to t9[10] are the run 2130968983 to 2130968988, which a holds at
    // a[3] to a[8].
    t9 = new int[] { 
        16842927, 16843072, 2130968793, 2130968899, 2130968900, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 
        2130968988, 2130969459, 2130969461, 2130969527, 2130969538, 2130969673, 2130969674, 2130969771, 2130970018, 2130970020, 
        2130970021, 2130970166, 2130970170, 2130970171, 2130970172, 2130970173, 2130970174, 2130970175, 2130970178, 2130970179 };
    u9 = new int[] { 16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968707 };
    v9 = new int[] { 
        16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 
        16843840, 2130970209 };
    // w9 has 11 values. It includes 2130969364, which is also m5[1].
    w9 = new int[] { 
        16842960, 2130968695, 2130968976, 2130968977, 2130969099, 2130969364, 2130969627, 2130969755, 2130969939, 2130970210, 
        2130970212 };
    x9 = new int[] { 2130968980, 2130969807, 2130969808, 2130969809, 2130969810 };
    y9 = new int[] { 16842752, 16842970, 2130969735, 2130969738, 2130970140 };
    z9 = new int[] { 16842964, 2130968707, 2130968708 };
    // A9's only value, 16842948, is the first element of o2, p2, r2, l3 and i6, and the second of
    // m3.
    A9 = new int[] { 16842948 };
    B9 = new int[] { 16842960, 16842994, 16842995 };
  }
  
  /**
   * This private constructor is the class's only constructor and its body is empty, so code
   * outside the class cannot create an instance.
   */
  private R$styleable() {}
}
