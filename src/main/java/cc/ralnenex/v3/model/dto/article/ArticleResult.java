/*
 * Extends Result for an ArticleDto with a reply list, which starts null and is stored and returned
 * by reference.
 */
package cc.ralnenex.v3.model.dto.article;

import cc.ralnenex.v3.model.Result;

import java.util.List;

public class ArticleResult extends Result<ArticleDto> {

    private List<ArticleReplyDto> replyList ;

    public List<ArticleReplyDto> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<ArticleReplyDto> replyList) {
        this.replyList = replyList;
    }
}
