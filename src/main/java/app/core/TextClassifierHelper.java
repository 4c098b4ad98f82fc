/*
 * Gets the TextClassificationManager service from the TextView's context and returns its
 * classifier. When that lookup returns null, it returns TextClassifier.NO_OP instead, so callers
 * never receive null.
 */
package app.core;

import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

/**
 * 获取视图上下文中的文本分类器，不可用时返回 NO_OP。
 */
public abstract class TextClassifierHelper {

    public static TextClassifier classifierFor(final TextView textView) {

        TextClassificationManager textClassificationManager = textView.getContext().getSystemService(TextClassificationManager.class);
        return textClassificationManager != null ? textClassificationManager.getTextClassifier() : TextClassifier.NO_OP;
    }
}
