/*
 * Generated holder for the app's custom permission name, stored as a string constant.
 */
package com.elvorio.wsy;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    public static final String yigainian="getui.permission.GetuiService.com.elvorio.yigainian";
  }
}
