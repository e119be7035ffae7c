/*
 * Replacement for the SmartFox client's request interface.
 */
package sfs2x.client.requests;

public interface IRequest
{
}
