/*
 * Static factories that each return a Retrofit service proxy for one group of endpoints, built
 * from the client returned by RetrofitClient.getClient(). Every call creates a new proxy through
 * create.
 */
package com.bravador.raadmeeting.Remote;

import com.bravador.raadmeeting.Authentication.AuthenticationNetworks;
import com.bravador.raadmeeting.Main.MainNetworks;
import com.bravador.raadmeeting.More.MoreNetworks;

public class ApiUtils {

    public static MainNetworks MainNetworksServices() {
        return RetrofitClient.getClient().create(MainNetworks.class);
    }

    public static AuthenticationNetworks AuthenticationNetworkServices() {
        return RetrofitClient.getClient().create(AuthenticationNetworks.class);
    }

    public static MoreNetworks MoreNetworkServices() {
        return RetrofitClient.getClient().create(MoreNetworks.class);
    }


}
