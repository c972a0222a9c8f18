package com.elrivia.fuziprinter.apiBody;

/**
 * Asks for the VIP memberships of a user.
 */
public class UserVipInfoBody {
    private int userId;

    public UserVipInfoBody(int userId) {
        this.userId = userId;
    }
}
