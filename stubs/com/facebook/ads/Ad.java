/*
 * Stand-in for Audience Network's ad type, an outside ad service that is not rebuilt here.
 */
package com.facebook.ads;

public interface Ad
{
}
