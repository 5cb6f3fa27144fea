package com.renvolia.framework.utils;

/**
 * The app's record of shown activities; the framework only creates it.
 */
public class ActivityHistory
{
}
