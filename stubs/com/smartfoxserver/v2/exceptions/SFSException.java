/*
 * Replacement for the SmartFox client's exception, thrown by event listeners.
 */
package com.smartfoxserver.v2.exceptions;

public class SFSException extends Exception
{
}
