/*
 * UI contract that shows a question-and-answer entity along with an extra untyped object.
 */
package app.productdetail.view;

import com.jd.lib.productdetail.core.entitys.questionanswer.PDQuestionAnswerEntity;
import com.weltetia.cleanmvp.presenter.IBaseUI;

public interface QuestionAnswerView extends IBaseUI {
    void showQuestionAnswer(PDQuestionAnswerEntity questionAnswerEntity, Object obj);
}
