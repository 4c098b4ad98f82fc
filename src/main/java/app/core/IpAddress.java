/*
 * Serializable network endpoint: a connection flag, an InetAddress, a port and two address-form
 * accessors.
 */
package app.core;

import java.io.Serializable;
import java.net.InetAddress;

public interface IpAddress extends Serializable
{

	public boolean isConnected();

	public InetAddress getAddress();

	public int getPort();


	public Ipv6Address getSettings();

	public Ipv4Address getSnapshot();

}
