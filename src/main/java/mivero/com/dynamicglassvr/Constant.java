/*
 * Compile-time flag; false marks this build as the phone variant.
 */
package mivero.com.dynamicglassvr;

/**
 * 标记项目当前是手机端还是平板端
 */
public class Constant {
    public static final boolean IS_PAD = false;
}
