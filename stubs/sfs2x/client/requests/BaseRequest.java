/*
 * Replacement for the SmartFox client's request base class.
 */
package sfs2x.client.requests;

public abstract class BaseRequest implements IRequest
{
}
