package com.mj.callapp.ui.view;

/**
 * Sections of a list (for example the first letters of contact names) and the mapping between
 * sections and list positions. It tells its listener when the sections change.
 */
public interface SectionIndexer<T> {
    T[] getSections();

    int getPositionForSection(int sectionIndex);

    int getSectionForPosition(int position);

    void setOnSectionsChangeListener(OnSectionsChangeListener<T> listener);

    interface OnSectionsChangeListener<T> {
        void onSectionChanged(SectionIndexer<T> indexer);
    }
}
