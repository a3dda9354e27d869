/*
 * Flag strings that tell material kinds apart; SqliteTaskDao selects package rows by TYPE_PKG.
 */
package com.download.task;

/**
 * <em>素材类型</em>
 * <p>
 * <em>exerpt:</em>
 * 描述各个不同素材的类型，以作区分
 */
public class MaterialType {
    public static final String TYPE_PKG = "material_pkg";
    public static final String TYPE_FRAME = "material_frame";
    public static final String TYPE_PASTER = "material_paster";
}
