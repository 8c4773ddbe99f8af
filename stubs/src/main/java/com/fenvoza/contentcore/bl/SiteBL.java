// Stand-in for the platform's sites: the console serves one site, ID 1.
package com.fenvoza.contentcore.bl;

public class SiteBL {
	public static long getCurrentSite() {
		return 1;
	}
}
