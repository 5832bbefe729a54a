/*
 * Empty type with no fields or methods; an instance carries only its type.
 */
package com.torlerio.factory.data.bean.glass_circle;

public class PublishGlassCircleResponseBean {
}
