/*
 * Holds a member's score summary in scoreModel and the individual score records in
 * scoreDetailModels, both as public fields. The records list starts empty, so it can be iterated
 * before anything fills it, while scoreModel starts null.
 */
package com.dalvatra.electricity.http.model;

import com.obvinix.library.bean.BaseBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 积分
 */

public class MyScoreModel extends BaseBean {

    /**
     * scoreModel
     * id : 2
     * memberId : 1363
     * totalScore : 0
     * usableScore : 0
     * consumeScore : 0
     * status : 1
     * createTime : 2018-10-16
     * updateTime : 2018-10-18
     * ScoreDetailModels":[
     * id : 420
     * scoreId : 2
     * mobile :
     * memberId : 1363
     * type : 1
     * score : 1
     * tradeNumber :
     * info : ["usercode": "2709", "score": 2, "markers": "1", "barcode": "20181001180958271663430975"]
     * status : 1
     * createTime : 2018-10-01
     * updateTime : 2018-10-17
     */

    public ScoreModel scoreModel;

    public List<ScoreDetailModels> scoreDetailModels = new ArrayList<>();

    public static class ScoreModel extends BaseBean {
        public int id;
        public int memberId;
        public int totalScore;
        public int usableScore;
        public int consumeScore;
        public int status;
        /**
         * Times are java.util.Date objects, not strings like the example values above, so whatever
         * fills them must produce Date values.
         */
        public Date createTime;
        public Date updateTime;
    }

    /**
     * Unlike ScoreModel, this record type does not extend BaseBean.
     */
    public static class ScoreDetailModels {
        public int id;
        public int scoreId;
        public String mobile;
        public int memberId;
        public int type;
        public int score;
        public String tradeNumber;
        /**
         * info is a single String even though the example shows structured content; nothing here
         * splits or parses it.
         */
        public String info;
        public int status;
        public Date createTime;
        public Date updateTime;
        public String goodsId;
        public String goodsName;
        public String sendStatus;
    }
}
