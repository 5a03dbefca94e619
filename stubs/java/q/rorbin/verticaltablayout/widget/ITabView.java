// Stand-in for VerticalTabLayout's ITabView: the title, icon and badge descriptions a TabAdapter gives for each tab.
package q.rorbin.verticaltablayout.widget;

import android.graphics.Color;

public interface ITabView {

    class TabTitle {
        private String content = "";
        private int textSize = 16;
        private int colorSelected = Color.RED;
        private int colorNormal = Color.DKGRAY;

        public String getContent() {
            return content;
        }

        public int getTitleTextSize() {
            return textSize;
        }

        public int getColorSelected() {
            return colorSelected;
        }

        public int getColorNormal() {
            return colorNormal;
        }

        public static class Builder {
            private final TabTitle title = new TabTitle();

            public Builder setContent(String content) {
                title.content = content;
                return this;
            }

            public Builder setTextSize(int sizeSp) {
                title.textSize = sizeSp;
                return this;
            }

            public Builder setTextColor(int colorSelected, int colorNormal) {
                title.colorSelected = colorSelected;
                title.colorNormal = colorNormal;
                return this;
            }

            public TabTitle build() {
                return title;
            }
        }
    }

    /**
     * TabIcon and TabBadge carry no data in this stub, while the library's builders set the tab's
     * icons and badge.
     */
    class TabIcon {
        public static class Builder {
            public TabIcon build() {
                return new TabIcon();
            }
        }
    }

    class TabBadge {
        public static class Builder {
            public TabBadge build() {
                return new TabBadge();
            }
        }
    }
}
