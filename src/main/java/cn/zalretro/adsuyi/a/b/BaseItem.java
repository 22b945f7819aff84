package cn.zalretro.adsuyi.a.b;

/**
 * Base of the per-ad state flags.
 */
public class BaseItem {
}
