/*
 * Holds the rating levels and tags of reply 0508. gradingScale is a list of levels, each a numeric
 * code with the text to show for it. lables reuses the LabelBean type nested in
 * PopChargeEvaluate's bean rather than declaring its own.
 */
package com.dalvatra.electricity.http.model;

import com.dalvatra.electricity.ui.battery.pop.PopChargeEvaluate.ChargeEvaluateBean.LabelBean;
import com.obvinix.library.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价等级和标签 (0508); "lables" is the wire spelling.
 */
public class ChargeLablesModel extends BaseBean {

    /**
     * Both lists start empty, so each getter returns a non-null list until a setter replaces it. A
     * null passed to a setter is stored as is.
     */
    private List<GradingScaleBean> gradingScale = new ArrayList<>();
    private List<LabelBean> lables = new ArrayList<>();

    public List<GradingScaleBean> getGradingScale() {
        return gradingScale;
    }

    public void setGradingScale(List<GradingScaleBean> gradingScale) {
        this.gradingScale = gradingScale;
    }

    public List<LabelBean> getLables() {
        return lables;
    }

    public void setLables(List<LabelBean> lables) {
        this.lables = lables;
    }

    /**
     * The code identifies a level; name is only its display text.
     */
    public static class GradingScaleBean extends BaseBean {
        private int code;
        private String name;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
