/*
 * A PostLayoutTask for an AdContainer and its AdChoiceLayout, with no behaviour of its own.
 */
package com.ads;

final class DelayedReveal extends PostLayoutTask {
    DelayedReveal(AdContainer owner, AdChoiceLayout view) {
        super(owner, view);
    }
}
