/*
 * Fetches one club's details by id from the old HTTP API, sending the current user from
 * RetrofitHttp.
 */
package cc.ralnenex.v3.repository.club;

import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.model.dto.club.ClubDto;

import rx.Observable;

public class ClubRepository {

    public Observable<Result<ClubDto>> getClubDetail(int id) {
        return RetrofitHttp.getRxOldHttp().getClubDetail(id, RetrofitHttp.getUser());
    }
}
