/*
 * Turns a TextView's text edits into a stream. Each subscription attaches its own TextWatcher,
 * which emits the text passed to onTextChanged on every change, and disposing it detaches that
 * watcher. getValue reads the current text directly from the view.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public final class TextViewTextObservable extends ValueSingle<CharSequence> {
    public final TextView view;

    public TextViewTextObservable(TextView view) {
        this.view = view;
    }

    @Override
    public void produce(Observer<? super CharSequence> observer) {
        TextViewListener listener = new TextViewListener(view, observer);
        // The listener is handed over as the Disposable before it is attached, so the observer can
        // dispose it before any event arrives.
        observer.onSubscribe(listener);
        view.addTextChangedListener(listener);
    }

    @Override
    public CharSequence getValue() {
        return view.getText();
    }

    public static final class TextViewListener extends MainThreadDisposable implements TextWatcher {
        public final TextView view;
        public final Observer<? super CharSequence> observer;

        public TextViewListener(TextView view, Observer<? super CharSequence> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onDispose() {
            view.removeTextChangedListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Stops emissions that arrive after dispose but before onDispose has removed the
            // watcher.
            if (!isDisposed()) {
                observer.onNext(s);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
