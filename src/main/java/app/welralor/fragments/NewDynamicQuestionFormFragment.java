/*
 * Declares an empty Fragment subclass with no layout or behaviour.
 */
package app.welralor.fragments;

import androidx.fragment.app.Fragment;

public class NewDynamicQuestionFormFragment extends Fragment
{
}
