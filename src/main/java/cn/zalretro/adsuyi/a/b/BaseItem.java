package cn.zalretro.adsuyi.a.b;

import cn.zalretro.adsuyi.internal.base.BaseFlagModel;

/**
 * Base of the per-ad state flags.
 */
public class BaseItem implements BaseFlagModel {
}
