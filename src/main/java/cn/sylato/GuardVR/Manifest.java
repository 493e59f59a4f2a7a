/*
 * Holds one constant: the name of a custom permission under the app's package.
 */
package cn.sylato.GuardVR;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "cn.sylato.GuardVR.permission.MIPUSH_RECEIVE";
  }
}
