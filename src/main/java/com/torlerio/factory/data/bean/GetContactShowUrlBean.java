/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.torlerio.factory.data.bean;

public class GetContactShowUrlBean {
}
