/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.torlerio.factory.data;

public class BusinessIndexCustomerRegionInfo {
}
