/*
 * Holds one private name and has no accessors, so nothing outside the class can reach it.
 */
package com.torlerio.factory.data.bean;

public class Topic {
    private String name;
}
