package com.garretec.handwrite;

public final class R {
    private R() {}

    public static final class attr {
        /**  手写板画笔颜色 
         <p>This may also be a reference to a resource (in the form
         <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
         theme attribute (in the form
         <code>"?[<i>package</i>:][<i><i>type</i>:</i>]<i>name</i>"</code>)
         containing a value of this type.
         */
        public static final int paintColor=0x7f03019f;
        /**  手写板画笔宽度 
         <p>This may also be a reference to a resource (in the form
         <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
         theme attribute (in the form
         <code>"?[<i>package</i>:][<i><i>type</i>:</i>]<i>name</i>"</code>)
         containing a value of this type.
         */
        public static final int paintMaxWidth=0x7f0301a0;
        /**  手写板画笔宽度 
         <p>This may also be a reference to a resource (in the form
         <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
         theme attribute (in the form
         <code>"?[<i>package</i>:][<i><i>type</i>:</i>]<i>name</i>"</code>)
         containing a value of this type.
         */
        public static final int paintMinWidth=0x7f0301a1;

        private attr() {}
    }
    public static final class styleable {
        public static final int[] HandWriteView={
                0x7f03019f, 0x7f0301a0, 0x7f0301a1
        };
        /**
         * <p>This symbol is the offset where the {@link com.garretec.handwrite.R.attr#paintColor}
         * attribute's value can be found in the {@link #HandWriteView} array.
         *
         */
        public static final int HandWriteView_paintColor = 0;
        /**
         * <p>This symbol is the offset where the {@link com.garretec.handwrite.R.attr#paintMaxWidth}
         * attribute's value can be found in the {@link #HandWriteView} array.
         *
         */
        public static final int HandWriteView_paintMaxWidth = 1;
        /**
         * <p>This symbol is the offset where the {@link com.garretec.handwrite.R.attr#paintMinWidth}
         * attribute's value can be found in the {@link #HandWriteView} array.
         *
         */
        public static final int HandWriteView_paintMinWidth = 2;

        private styleable() {}
    };
    public static final class string {
        public static final int app_name=0x7f0e0031;

        private string() {}
    }
}
