/*
 * Callback the activity invokes to revalidate the network on each game resume.
 */
package com.zenvetix.en.gm.greendriverUltimate;

public interface INetWork {
	void volidateNetWork();
}
