/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.torlerio.factory.presenter.my_factory;

public class Test {

}
