/*
 * Runs one multiple-choice question screen: it wraps and lays out the answers, optionally shuffles
 * them, and counts a time-based score down while the question is open. A player picks an answer by
 * number key or touch, and a small state machine driven by runs() then waits, moves the earned
 * score into Manager in chunks, shows confetti and stars, and calls Manager.Next().
 * answerTimeStart is shared by drawHeader, runTime and runs: drawHeader starts it on the first
 * paint, and keyAction zeroes it so the next paint restarts it as the reference for the
 * post-answer delay. pause() and showNotify()/startApp() must pair up so that paused time is not
 * counted.
 */
package com.galsatix.movietrivia.free;

public class AnswerForm extends BaseTextForm {

    /**
     * Row boundaries from drawLine: row i spans coords[i] to coords[i+1], which touch uses for hit
     * tests. Five entries allow at most four answer rows.
     */
    int[] coords = new int[5];
    static final int AnswerType = 0;
    /**
     * Holds the summed row height during SetQuestion, then the y at which the first answer row
     * starts.
     */
    int answerHeight;
    //
    long answerTimeStart;
    /**
     * Score still to be won; it changes over time only in STATE_TIME and is then frozen for the
     * transfer.
     */
    int answerScore;
    /**
     * Index of the chosen answer, or -1 while none has been picked.
     */
    int answerMy;
    /**
     * Index of the correct answer; without shuffling it keeps the default 0, so items[0] must be
     * the right answer.
     */
    int answerRight;
    /**
     * Width of the progress bar fill, which grows from 0 to PROGRESS_WIDTH as time passes.
     */
    int answerRectWidth;
    int answerState;
    //
    final static int STATE_TIME = 0;
    final static int STATE_TIME_END = STATE_TIME + 1;
    final static int STATE_CHECK_KEY = STATE_TIME_END + 1;
    final static int STATE_FREE_SCORE = STATE_CHECK_KEY + 1;
    final static int STATE_CONFETI = STATE_FREE_SCORE + 1;
    final static int STATE_WAIT_NEXT = STATE_CONFETI + 1;
    final static int STATE_NOW_NEXT = STATE_WAIT_NEXT + 1;
    //

    //
    final static int answerFontIndex = 0;
    /**
     * Row last touched without releasing, drawn highlighted before an answer is chosen; -1 for
     * none.
     */
    int current;
    String[][] answerItems;
    /**
     * Moment the form was paused, or -1 when no pause is pending.
     */
    long TimePausedStart;

    boolean timeEndPlayed;

    /**
     * Wraps each answer into lines and then centers the whole block vertically. Every row counts
     * at least ANSWER_ICON_HEIGHT. For example, if the rows total 120 and QUESTION_TEXT_HEIGHT is
     * 200, the block starts 40 below QUESTION_TEXT_TOP.
     */
    void SetQuestion() {
        if (answerItems != null) {
            for (int i = 0; i < answerItems.length; i++) {
                answerItems[i] = null;
            }
            answerItems = null;
        }
        answerItems = new String[textItems.length][];
        answerHeight = 0;
        for (int i = 0; i < textItems.length; i++) {
            answerItems[i] = s_func.splitString(textItems[i], answerFontIndex, GameConst.ANSWER_WIDTH);
            int h = (answerItems[i].length * allFonts[answerFontIndex].getHeight());
            if (h < Phone_Setting.ANSWER_ICON_HEIGHT) {
                answerHeight += Phone_Setting.ANSWER_ICON_HEIGHT;
            } else {
                answerHeight += h;
            }
        }
        int ah = GameConst.QUESTION_TEXT_HEIGHT - answerHeight;
        ah /= 2;
        answerHeight = GameConst.QUESTION_TEXT_TOP + ah;
    }

    int getFirstLineY() {
        return answerHeight;
    }

    AnswerForm(String[] items, String Header) {
        super(ANSWER_FORM);
        this.Header = Header;
        textItems = items;
        SetQuestion();
        if (sort_answer) {
            String[][] tmp_items = answerItems;
            answerItems = new String[tmp_items.length][];
            // Scatters answers 1..n-1 into random empty slots, retrying on taken slots. The loop
            // stops before index 0, so exactly one slot stays null for the right answer.
            for (int count = tmp_items.length - 1; count > 0; count--) {
                while (true) {
                    int i = s_func.random(tmp_items.length);
                    if (answerItems[i] == null) {
                        answerItems[i] = tmp_items[count];
                        break;
                    }
                }
            }
            {
                // the right answer goes into the one slot left empty
                int i1 = 0;
                for (; answerItems[i1] != null; i1++) {
                }
                answerItems[i1] = tmp_items[0];
                answerRight = i1;
            }
        }
        setCommand(sString.str_Select);
        setCommand(sString.str_Back);
        timeEndPlayed = false;
    }

    /**
     * Resets the score to QuestionType*1000 and the timer to not started; the actual start time is
     * set on the first drawHeader.
     */
    void initForm() {
        answerTimeStart = 0;
        answerMy = -1;
        answerScore = Manager.QuestionType * 1000;
        answerRectWidth = 0;
        answerState = STATE_TIME;
        current = -1;
    }

    /**
     * Shifts the start forward by the paused span so that a pause costs no score. The score then
     * falls linearly from QuestionType*1000 to MIN_SCORE. With QuestionType 2, MIN_SCORE 100,
     * TIME_ON_QUESTION 10000 and dt 5000, the score is 2000 - 1900*5000/10000 = 1050.
     */
    void runTime() {
        if ((answerTimeStart > 0) && (TimePausedStart != -1)) {
            answerTimeStart += System.currentTimeMillis() - TimePausedStart;
            TimePausedStart = -1;
        }
        if (answerState == STATE_TIME) {
            if (answerTimeStart != 0) {
                if (answerTimeStart > 0) {
                    int dt = (int) (System.currentTimeMillis() - answerTimeStart);
                    if (dt < TIME_ON_QUESTION) {
                        answerScore = (Manager.QuestionType * 1000) + ((Phone_Setting.MIN_SCORE - (Manager.QuestionType * 1000)) * dt) / Phone_Setting.TIME_ON_QUESTION;
                        answerRectWidth = (GameConst.PROGRESS_WIDTH * dt) / Phone_Setting.TIME_ON_QUESTION;
                        return;
                    }
                }
                // Reached when time runs out or when answerTimeStart is -1; the minimum score is
                // kept and the bar is shown full.
                answerScore = Phone_Setting.MIN_SCORE;
                answerRectWidth = GameConst.PROGRESS_WIDTH;
                answerState = STATE_TIME_END;
            }
        }
    }

    protected void showNotify() {
        runTime();
    }

    /**
     * Records the pause only while the timer is really running, so runTime does not shift a start
     * time that was never set.
     */
    void pause() {
        if (answerTimeStart > 0) {
            TimePausedStart = System.currentTimeMillis();
        }
    }

    /**
     * With START_APP_FREE_TIME, resuming a running question forfeits the rest of the time: the -1
     * makes runTime end it at MIN_SCORE at once.
     */
    void startApp() {
        if (START_APP_FREE_TIME) {
            if (answerTimeStart != 0) {
                answerTimeStart = -1;
            }
        }
        runTime();
    }

    void runs() {
        // timeEndPlayed makes the sound and the repaint happen only once, on the first tick after
        // the timer phase ends while the form is on screen.
        if ((answerTimeStart != 0) && (answerState != STATE_WAIT_NEXT)) {
            if ((answerState != STATE_TIME) && (!timeEndPlayed) && isCurrent()) {
                timeEndPlayed = true;
                Sounds.playSound(R.raw.s_min_time);
                repaintNow();
                return;
            }
            // Any score not yet transferred (for example when Next is used during the transfer) is
            // added in one go before moving on.
            if (answerState == STATE_NOW_NEXT) {
                if (RightAnswer()) {
                    Manager.addScore(answerScore);
                    answerScore = 0;
                }
                Manager.Next();
                return;
            }
            // After a pick, answerTimeStart was restarted by drawHeader, so in STATE_CHECK_KEY dt
            // measures the time since the answer was shown.
            int dt = (int) (System.currentTimeMillis() - answerTimeStart);
            switch (answerState) {
                case STATE_TIME: {
                    runTime();
                    BaseForm.repaintNow();
                }
                break;
                case STATE_CHECK_KEY: {
                    boolean right = RightAnswer();
                    // Holds the result on screen for TIME_ANSWER_TRUE or TIME_ANSWER_FALSE. A
                    // wrong answer skips the score and confetti and goes straight to waiting.
                    if (dt > (right ? TIME_ANSWER_TRUE : TIME_ANSWER_FALSE)) {
                        answerState = STATE_FREE_SCORE;
                        if (right) {
                            Sounds.playSound(R.raw.s_money);
                        } else {
                            answerState = STATE_WAIT_NEXT;
                            BaseForm.repaintNow();
                        }
                    } else {
                        paused(100);
                    }
                }
                break;
                case STATE_FREE_SCORE: {
                    if (answerScore == 0) {
                        // A faster answer leaves a shorter bar and gives more confetti. With a
                        // width of 100, a bar of 25 and MAX_POPCORN 20, the count is 1 + 75*20/100
                        // = 16.
                        EffectForm.init_confeti(1 + (GameConst.PROGRESS_WIDTH - answerRectWidth) * MAX_POPCORN / GameConst.PROGRESS_WIDTH);
                        BaseForm.repaintNow();
                        answerState = STATE_CONFETI;
                        Sounds.playSound(R.raw.s_applause);
                    } else {
                        // Moves the score in steps of 1000, 100 or 10, and finally any remainder
                        // of 10 or less. For example, 1050 goes as 1000, then 10 five times.
                        int add = answerScore;
                        if (add > 1000) {
                            add = 1000;
                        } else if (add > 100) {
                            add = 100;
                        } else if (add > 10) {
                            add = 10;
                        }
                        answerScore -= add;
                        Manager.addScore(add);
                        BaseForm.repaintNow();
                        if (SCORE_TIME_OUT == 0) {
                            s_func.paused(100);
                        } else {
                            paused(SCORE_TIME_OUT);
                        }
                    }
                }
                break;
                case STATE_CONFETI: {
                    if (EffectForm.runs_confeti()) {
                        answerState = STATE_WAIT_NEXT;
                    }
                    BaseForm.repaintNow();
                }
                break;
                default:
                    super.runs();
                    break;
            }
        } else {
            super.runs();
        }
    }

    boolean RightAnswer() {
        return answerMy == answerRight;
    }

    /**
     * Zeroing answerTimeStart makes the next drawHeader restart it for the STATE_CHECK_KEY delay.
     * The star is counted before FormCommand becomes current.
     */
    void keyAction(int key) {
        if (answerMy == -1) {
            // Keys 1 to n pick answers 0 to n-1. Only the first choice counts, since answerMy
            // stays set.
            int num = key - Canvas.KEY_NUM1;
            {
                if ((num >= 0) && (num < textItems.length)) {
                    answerMy = num;
                    answerState = STATE_CHECK_KEY;
                    answerTimeStart = 0;
                    FormCommand form = new FormCommand();
                    form.prev = this;
                    if (RightAnswer()) {
                        Manager.addCountStar();
                    }
                    setCurent(form);
                    Sounds.playSound(RightAnswer() ? R.raw.s_correct : R.raw.s_incorrect);
                }
            }
        }
    }

    void setClipForText() {
        resetClip();
    }


    /**
     * Draws Manager's count as half-star units: star i is full if the count is at least 2i+2 and
     * half if it equals 2i+1. A count of 3 shows one full star and one half star. At most
     * COUNT_VIEW_STAR are drawn.
     */
    static void DrawStar(int y) {
        int la = Manager.getCountStar();
        for (int i = 0; i < COUNT_VIEW_STAR; i++) {
            if (la <= i * 2) {
                break;
            }
            int img = (la == i * 2 + 1) ? R.drawable.half_star_1 : R.drawable.star_1;
            Sprites.draw(gfx, img, (GameConst.SCREEN_WIDTH - Constants.SPR_STAR_WIDTH - STAR_WIDTH * 3) / 2 + STAR_WIDTH * i, y);
        }
    }

    void drawHeader() {
        int SCORE_Y = GameConst.QUESTION_IMAGE_TOP + (GameConst.SCORE_RECT_Y) + (Images.get(R.drawable.progress_1).getHeight() - allFonts[answerFontIndex].getHeight()) / 2;
        if (!GameConst.HIDE_HEADER) {
            arrows = 0;
            super.drawHeader();
        }
        gfx.drawImage(Images.get(R.drawable.header_1), 0, GameConst.QUESTION_IMAGE_TOP, Graphics.TOP | Graphics.LEFT);
        // From STATE_CONFETI onward, stars replace the progress bar and the score; confetti is
        // painted only during STATE_CONFETI.
        if (answerState >= STATE_CONFETI) {
            DrawStar(GameConst.STAR_Y);
            if (answerState == STATE_CONFETI) {
                EffectForm.paint_confeti();
            }
        } else {
            setFont(answerFontIndex);
            gfx.drawImage(Images.get(R.drawable.progress_1), GameConst.PROGRESS_X, GameConst.QUESTION_IMAGE_TOP + GameConst.SCORE_RECT_Y, Graphics.TOP | Graphics.LEFT);
            gfx.setColor(Phone_Setting.COLOR_RECT);
            // The fill is right-aligned, so the bar grows leftward from the right edge of the
            // progress area.
            gfx.fillRect(GameConst.PROGRESS_RECT_X + GameConst.PROGRESS_WIDTH - answerRectWidth, GameConst.QUESTION_IMAGE_TOP + GameConst.SCORE_RECT_Y + GameConst.OFFSET_PROGRESS, answerRectWidth, Constants.IMAGE_PROGRESS_HEIGHT - (GameConst.OFFSET_PROGRESS << 1));

            gfx.setColor(Phone_Setting.COLOR_GREEN);
            String s = s_func.itoa(answerScore);
            drawString(s, GameConst.PROGRESS_RECT_X + 5, SCORE_Y, Graphics.TOP | Graphics.LEFT);
            if (RightAnswer()) {
                gfx.drawImage(Images.get(R.drawable.correct_1), GameConst.SCREEN_WIDTH / 2, GameConst.GAME_HEIGHT, Graphics.HCENTER | Graphics.BOTTOM);
            }
            s = s_func.itoa(Manager.getScore());
            // Clears a box behind the right-aligned total so that a shorter new number leaves no
            // old digits. The box is 3 pixels wider for scores of 1000 and more.
            if (MAX_SCORE_TO_FILL > 0) {
                int FillW = allFonts[answerFontIndex].stringWidth(s), FillX = SCORE_X - FillW;
                int FillY = GameConst.QUESTION_IMAGE_TOP + GameConst.SCORE_RECT_Y;
                int FillH = Constants.IMAGE_PROGRESS_HEIGHT;
                FillY += 2;
                FillH -= 5;
                if (Manager.getScore() >= 1000){
                    FillX -= 3;
                    FillW += 3;
                }
                int back_Color = gfx.getColor();
                {
                    gfx.setColor(COLOR_TOP_BACKGROUND);
                    gfx.fillRect(FillX, FillY, FillW , FillH);
                    gfx.setColor(back_Color);
                }
            }
            drawString(s, SCORE_X, SCORE_Y, Graphics.TOP | Graphics.RIGHT);
            
        }
        // The first paint starts the timer, so time spent before the form is shown does not count.
        if (answerTimeStart == 0) {
            answerTimeStart = System.currentTimeMillis();
            TimePausedStart = -1;
        }
    }

    /**
     * Draws row i at y and returns its height, which is at least ANSWER_ICON_HEIGHT, with the text
     * centered within it. Its bounds are recorded in coords. A correct pick fills the row;
     * otherwise odd rows get a dark stripe.
     */
    int drawLine(int i, int y) {
        int ret;
        int itemHeight;
        coords[i] = y;
        itemHeight = answerItems[i].length * allFonts[answerFontIndex].getHeight();
        ret = y;
        if (itemHeight < Phone_Setting.ANSWER_ICON_HEIGHT) {
            itemHeight = Phone_Setting.ANSWER_ICON_HEIGHT;
            y += (itemHeight - answerItems[i].length * allFonts[answerFontIndex].getHeight()) / 2;
        }
        if ((i == answerMy) && (i == answerRight)) {
            gfx.setColor(Phone_Setting.COLOR_BACK_GROUND3);
            gfx.fillRect(0, ret, GameConst.SCREEN_WIDTH, itemHeight);
        } else {
            if ((i & 0x1) != 0) {
                Sprites.drawStretchImage(gfx, R.drawable.back_dark_1, 0, ret, GameConst.SCREEN_WIDTH, ret + itemHeight);
            }
        }
        int icon_color = Phone_Setting.COLOR_ITEM;
        // After a pick, the right answer takes the true color and a wrong pick the false color.
        // Before a pick, only the touched row is highlighted.
        if (answerMy != -1) {
            if (i == answerRight) {
                icon_color = Phone_Setting.COLOR_ANSWER_TRUE;
            } else if (i == answerMy) {
                icon_color = Phone_Setting.COLOR_ANSWER_FALSE;
            }
        } else if (i == current) {
            icon_color = Phone_Setting.COLOR_ANSWER_YELOW;
        }
        drawIcon(ret + itemHeight / 2, i, icon_color);
        gfx.setColor(icon_color);
        setFont(answerFontIndex);
        for (int j = 0; j < answerItems[i].length; j++) {
            drawString(answerItems[i][j], Phone_Setting.ANSWER_TEXT_LEFT, y, Graphics.TOP | Graphics.LEFT);
            y += allFonts[answerFontIndex].getHeight();
        }
        coords[i + 1] = coords[i] + itemHeight;
        return itemHeight;
    }

    /**
     * Black is swapped for white so that the number stays readable on the icon. When LAST_LINE is
     * set, the number is top-anchored and clamped so it never starts below LAST_LINE.
     */
    static void drawIcon(int y, int index, int color) {
        gfx.drawImage(Images.get(R.drawable.chlopushka_1), 0, ICON_TO_BOTTOM + y, Graphics.BOTTOM | Graphics.LEFT);
        gfx.setColor(color == Phone_Setting.COLOR_BLACK ? Phone_Setting.COLOR_WHITE : color); 
        String s = s_func.itoa(index + 1);
        setFont(answerFontIndex);
        if (LAST_LINE != 0) {
            int yy = y + (ICON_TEXT_BOTTOM - allFonts[answerFontIndex].getHeight());
            if (yy > LAST_LINE){
                yy = LAST_LINE;
            }
            drawString(s, Phone_Setting.ICON_WIDTH_2, yy, Graphics.TOP | Graphics.HCENTER);
        } else {
            drawString(s, Phone_Setting.ICON_WIDTH_2, ICON_TEXT_BOTTOM + y, Graphics.BOTTOM | Graphics.HCENTER);
        }
    }

    void OnCommand(int com1) {

        switch (com1) {
            // Next moves on to the next question on the next runs() tick.
            case sString.str_Next: {
                answerState = STATE_NOW_NEXT;
            }
            break;
            default:
                super.OnCommand(com1);
                break;
        }
    }

    /**
     * A type 3 event on a row acts like pressing that row's number key, while other types only
     * highlight it. Once answered, a type 3 event above the bottom bar also requests Next. Row
     * bounds are exclusive, so a y exactly on a boundary hits no row.
     */
    void touch(int x, int y, int dx, int dy, int type) {
        if (answerMy != -1) {
            if(type == 3 && (y < (GameConst.SCREEN_HEIGHT - Constants.SPR_BACK_BOTTOM_HEIGHT))) {
                OnCommand(sString.str_Next);
            }
        }
        if (textItems != null) {
            for (int i = 0; i < textItems.length; i++) {
                if ((y > coords[i]) && (y < coords[i + 1])) {
                    if (type == 3) {
                        keyPressed(Canvas.KEY_NUM1 + i);
                    } else {
                        current = i;
                    }
                    BaseForm.repaintNow();
                    return;
                }
            }
        }
         if (y > GameConst.SCREEN_HEIGHT - Constants.SPR_BACK_BOTTOM_HEIGHT) {
            // drag offsets are not passed on
            super.touch(x, y, 0, 0, type);
         }
    }

    /**
     * Drops the wrapped lines before the base cleanup; SetQuestion rebuilds them if needed.
     */
    void cleanup() {
        if (answerItems != null) {
            for (int i = 0; i < answerItems.length; i++) {
                answerItems[i] = null;
            }
            answerItems = null;
        }
        super.cleanup();
    }
}
