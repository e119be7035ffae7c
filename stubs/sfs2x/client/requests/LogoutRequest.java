/*
 * Replacement for the SmartFox client's logout request.
 */
package sfs2x.client.requests;

public class LogoutRequest extends BaseRequest
{
}
