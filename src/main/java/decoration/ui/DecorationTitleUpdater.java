/*
 * A Function1 that publishes its stored title to the view model's messageData observable, writing
 * an empty string when the title is null.
 */
package decoration.ui;

import com.melvalia.xmeet.de.MyDecorationViewModel;

import app.util.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DecorationTitleUpdater extends Lambda implements Function1 {
    public final MyDecorationViewModel viewModel;
    public final String title;

    /**
     * Ignores its argument and returns Unit, as a Kotlin function value must.
     */
    public Object invoke(Object obj) {
        Observable messageData = this.viewModel.messageData;
        String title = this.title;
        if(title==null){
            title ="";
        }
        messageData.setValue(title);
        return Unit.INSTANCE;
    }

    public DecorationTitleUpdater(MyDecorationViewModel viewModel, String title) {
        super(1);
        this.viewModel = viewModel;
        this.title = title;
    }

}
