/*
 * Declares an empty class with no members or behavior.
 */
package com.privalio.taidou.aop;

public class AspectTest {
}
