// Stand-in for the channel SDK (sign-in and billing service): the account a login hands to the game.
package com.huosdk.huounion.sdk.domain.pojo;

public class UserToken {
    public String cp_mem_id;
    public String cp_user_token;

    @Override
    public String toString() {
        return "cp_mem_id=" + cp_mem_id + " cp_user_token=" + cp_user_token;
    }
}
