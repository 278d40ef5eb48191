package com.dalvinia.common.util;

/**
 * 只用作单例创建时的锁对象
 */
public class ConfigLoader {
}
