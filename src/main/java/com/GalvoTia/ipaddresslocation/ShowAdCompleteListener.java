/*
 * A class with no fields or methods beyond the implicit default constructor.
 */
package com.GalvoTia.ipaddresslocation;

public final class ShowAdCompleteListener 
{
}
