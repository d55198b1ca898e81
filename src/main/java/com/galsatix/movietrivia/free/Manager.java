/*
 * Runs the trivia game through static state and helpers. init installs the canvas and the loading
 * form, loop drives the current form's runs and repaints until no form remains, and OnCommand
 * turns menu and dialog ids into form changes. A game starts in StartGame, then Next, NextQuestion
 * and ShowQuestion step through COUNT_QUESTION questions, an optional bonus question and the end
 * forms. Per-player score and star counts are kept in PlayerData. The question order is a shuffled
 * byte array of indices into QuestionsString and QuestionsRang; it is consumed through idQuestion
 * and saved through Loader.
 */
package com.galsatix.movietrivia.free;

import com.flurry.android.FlurryAgent;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;

/**
 * класс осуществляющий управление всем приложением
 * управление формой
 * запуск игры
 * показ вопроса
 * подсчит очков
 */ 
public final class Manager
{
	static MT1CApp application;

	/**
	 * Reads an application property, but treats any value shorter than three characters as absent.
	 * For example, "ab" gives null and "abc" is returned as is.
	 */
	static String getProperty(String name)
	{
		String propertyValue = application.getAppProperty(name);
		if (propertyValue != null && propertyValue.length() < 3)
			propertyValue = null;
		return propertyValue;
	}

	static Display display;
	static aCanvas myCanvas;

	/**
	 * инициализация 
	 * 
	 * @param app
	 */
	static void init(MT1CApp app)
	{
		// Order matters here. The display is looked up from the application stored on this line,
		// BaseForm is initialised before the Loader form is installed, and the canvas is made
		// current last.
		application = app;
		//инициализация менеджера формы
		display = Display.getDisplay(application);
		BaseForm.init();
		BaseForm.Set(new Loader());
		myCanvas = new aCanvas();

		display.setCurrent(myCanvas);
		back_key = false;
	}

	static boolean paused;

	/**
	 * пауза
	 */
	static void pause()
	{
		System.out.println("Manager.pause");
		// Stops the answer form of a question in progress, if there is one. Zeroing HideShowIndex
		// stops the loop from stepping a hide/show transition while paused.
		if (questionForm != null)
		{
			questionForm.answerForm.pause();
		}

		BaseForm.HideShowIndex = 0;
		paused = true;
	}

	/**
	 * продолжить работу
	 */
	static void resume()
	{
		System.out.println("Manager.resume");
		// Only the first resume after a pause does anything. It restarts the answer form, clears
		// the transition and asks for a repaint on the next loop pass.
		if (paused)
		{
			CreditsForm.shift_offset = CreditsForm.CREDITS_FREE;
			if (questionForm != null)
			{
				questionForm.answerForm.startApp();
			}
			paused = false;
			BaseForm.HideShowIndex = 0;
			BaseForm.repaintNextTick = true;
		}
	}

	/**
	 * перерисовка
	 */
	static void repaint()
	{
		System.out.println("Manager.repaint");
		if (myCanvas != null)
			myCanvas.paint_inner();
	}

	public static int myGameAction(int i)
	{
		return i;
	}

	static long lastTick, bTick;
	static long lastPaintTick;
	/**
	 * основной цикл для отрисовки анимации
	 */ 
	static void loop()
	{
		// Runs until no form is current. Each pass steps the transition, calls the form's runs and
		// repaints when needed.
		while (BaseForm.curentForm != null)
		{
			try
			{
				// While paused, the loop only polls every 300 ms and does no form work.
				if (paused)
				{
					Thread.sleep(300);
				} else
				{
					long tick = System.currentTimeMillis();                         
					// When FAST_PHONE_SLEEP is non-zero, a pass that comes sooner than that many
					// ms after the last accepted pass sleeps for the remainder and starts over.
					// For example, a 40 ms setting with 15 ms elapsed sleeps 25 ms. A zero setting
					// runs without throttling.
					if (Phone_Setting.FAST_PHONE_SLEEP != 0)
					{                 
						if (tick - lastTick < Phone_Setting.FAST_PHONE_SLEEP)
						{
							Thread.yield();
							Thread.sleep(Phone_Setting.FAST_PHONE_SLEEP - (tick - lastTick));
							continue;
						}
						lastTick = tick;
					}
						// While a hide/show transition runs, each pass paints at once and lowers
						// HideShowIndex by a growing step from getSpeedAnimation, clamped at zero.
						if (BaseForm.HideShowIndex > 0)
					{
						BaseForm.repaintNow();
							BaseForm.HideShowIndex -= getSpeedAnimation();
						if (BaseForm.HideShowIndex < 0)
							BaseForm.HideShowIndex = 0;
					}
					BaseForm.curentForm.runs();
					// A repaint is forced at least every 300 ms, even if no form asked for one.
					if (tick - lastPaintTick > 300)
					{
						BaseForm.repaintNextTick = true;
					}
					if (BaseForm.repaintNextTick)
					{
						BaseForm.repaintNextTick = false;
						myCanvas.repaint();
						myCanvas.serviceRepaints();
						lastPaintTick = tick;
					}

				}
			} catch (Exception e)
			{
				// An exception from one pass is shown through an error form, and the loop carries
				// on while a current form exists.
				s_func.ErrorForm("Runs", e.toString());
			}
		}
	}

	/**
	 * скорость анимации
	 */ 
	static int speedAnim;
	static int getSpeedAnimation()
	{
		// Each call grows the step by half plus one and stores it. Starting from 4, the steps run
		// 7, 11, 17. resetSpeedAnimation sets the starting value from the screen size.
		return speedAnim = speedAnim * 3 / 2 + 1;
	}

	/**
	 * сбророс скорости анимации
	 */ 
	static void resetSpeedAnimation()
	{
		speedAnim = (Constants.ScreenSize + 1) * Constants.SPEED_ANIMATION;
	}

	/**
	 * пауза при смене кадров анимации
	 * 
	 * @param time
	 */ 
	static void paused(int time)
	{
		try
		{
			// Sleeps for time minus (bTick - now) ms and returns at once when that is not
			// positive; any exception is swallowed.
			long tick = System.currentTimeMillis();
			int sleep = (int) (time - (bTick - tick));
			if (sleep <= 0)
				return;
			Thread.sleep(sleep);
		} catch (Exception e)
		{
		}
	}
	/**
	 * флаг отвечающий за проигрывание аудио фалов 
	 */ 
	static int sound;
	/**
	 * Флаг вибрации телефона
	 */ 
	static int vibration;
	/**
	 * сохранение настроек звука
	 */ 
	static void setSound()
	{
		// The setting is saved through Loader only when CHECK_MEMORY is not positive.
		if (Phone_Setting.CHECK_MEMORY <= 0)
			Loader.saveTypes();
	}

	static void setVibration()
	{
	}

	/**
	 * проверяем на вхождение в заданный диапозон
	 * 
	 * @param up
	 * @param low
	 * @param value
	 * @return 
	 */ 
	static boolean inDiaposon(int up, int low, int value)
	{
		// Returns false when value and low both lie strictly below up, or both strictly above it.
		// Otherwise it returns true, so up lies between them, inclusive. Example: up 5, low 3,
		// value 7 gives true; up 5, low 3, value 4 gives false.
		return !((up > value && up > low) || (up < value && up < low));
	}

	static boolean back_key = false;

	static byte[] createByteArrayFromResource(int id)
	{
		try
		{
			// Copies the stream in chunks of up to 1000 bytes until read returns zero or less. On
			// any exception it prints the error and returns null.
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			DataInputStream dataInputStream = getRes(id);
			byte[] buffer = new byte[1000];
			int bytesRead;

			while ((bytesRead = dataInputStream.read(buffer)) > 0)
			{
				outputStream.write(buffer, 0, bytesRead);
			}
			dataInputStream.close();

			return outputStream.toByteArray();
		}
		catch (Exception exception)
		{
			System.out.println(exception.toString());
		}
		return null;

	}
	/**
	 * загрузка ресурсов из папки res 
	 * 
	 * @param id
	 * @return 
	 */ 
	static DataInputStream getRes(int id)
	{
		// Opens an Android raw resource by its R.raw id, which needs MainActivity.activity to be
		// set.
		return new DataInputStream(MainActivity.activity.getResources().openRawResource(id));
	}

	/**
	 * нажатие на элементы меню
	 * controller
	 * 
	 * @param ID
	 */
	static void OnCommand(int ID)
	{
		// Several cases fall through on purpose: DIALOG_RESET empties the scores and then closes
		// the form like OK, and NewGame goes on to reel selection when no questions are loaded.
		// Any unlisted id closes the current form.
		switch (ID)
		{
			case Phone_Setting_Const.DIALOG_RESET:
				// сброс рекордов, затем закрытие диалога
				HighScrores.empty();
			case sString.str_OK:
			case sString.str_Next:
			case sString.str_Done:
			case sString.str_Back:
			case sString.str_Continue:
			case 52:
				BaseForm.setCurent(null);
				break;
			case sString.str_Pause:
				// With dynamic_form the pause, help, about and credits forms are built fresh on
				// each command; otherwise the copies made in CreateForms are reused.
				if (Phone_Setting.dynamic_form)
				{
					BaseForm.CreateMenu(sString.str_PauseMenuHeader, Menu.PAUSE_MENU).Show();
					break;
				}
				PauseMenu.Show();
				break;
			case sString.str_Exit:
				BaseForm.EndGame();
				break;
			case sString.str_HighScores:
				HighScrores.View();
				break;
			case sString.str_Personal:
				HighScrores.View();
				break;
			case sString.str_Options:
				OptionForm.Show();
				break;
			case sString.str_MainMenu:
				// диалог выхода
				BaseTextForm.CreateDialog(Strings.getString(sString.str_EndGame), Phone_Setting_Const.DIALOG_END_GAME).Show();
				break;
			case sString.str_Instructions:
				if (Phone_Setting.dynamic_form)
				{
					BaseForm.CreateTextForm(sString.str_Instructions, sString.str_Help).Show();
					break;
				}
				HelpForm.Show();
				break;
			case sString.str_NewGame:
				if (QuestionsString != null)
				{
					PlayersMenu.Show();
					break;
				}
				// вопросы не загружены - переход к загрузке
			case sString.str_ChooseReel:
				reelForm.Show();
				break;
			case sString.str_MoreGames:
				MainActivity.openPromo();
				break;
			case sString.str_ResetScoresH:
				// диалог сброса рекордов
				BaseForm.CreateDialog(Strings.getString(sString.str_ResetScores), Phone_Setting_Const.DIALOG_RESET).Show();
				break;
			case sString.str_About:
				if (Phone_Setting.dynamic_form)
				{
					BaseForm.CreateTextForm2(sString.str_About, sString.str_AboutText).Show();
					break;
				}
				AboutForm.Show();
				break;
			case sString.str_CreditsH:
				if (Phone_Setting.dynamic_form)
				{
					BaseForm.CreateCredits().Show();
					break;
				}
				CreditForm.Show();
				break;
			case sString.str_Sound:
				// sound is toggled between 0 and 1 with XOR, saved, shown in the options menu, and
				// then a sample sound is played.
				Manager.sound ^= 1;
				Manager.setSound();
				OptionForm.update();
				Sounds.playSoundIner(R.raw.s_glad);
				break;
			case sString.str_Vibration:
				break;
			case Phone_Setting_Const.OPTION_SOUND_ON_OFF:
				if (OptionForm != null)
				{
					Manager.sound ^= 1;
					Manager.setSound();
					if (OptionForm.isCurrent())
						OptionForm.update();
					else
					{
						SoundForm.Show();
					}
				}
				break;
			case Phone_Setting_Const.DIALOG_NEW_GAME:
				// повтор игры того же типа
				OnCommand(GameType);
				break;
			case 54:
			case Phone_Setting_Const.DIALOG_END_GAME:
				BaseForm.Set(MainMenu);
				break;
			case sString.str_Review:
			case sString.str_Review_No:
			case sString.str_Review_Later:
				// Review answers are passed to the form two steps back along the prev chain, so
				// the current form must have at least two predecessors.
				BaseForm.curentForm.prev.prev.OnCommand(ID);
				break;
			case sString.str_Reel_1:
			case sString.str_Reel_2:
			case sString.str_Reel_3:
			case sString.str_Reel_4:
			case sString.str_Bonus_Reel:
				// Maps the reel commands onto reels 1 to 5. Picking the reel that is already
				// loaded shows a tip instead of reloading it.
				int id = ID - 23;
				if (id == Manager.currentReel)
				{
					BaseTextForm f = BaseForm.CreateTipsForm(-1, sString.str_Loading_Complete);
					f.AllScreenTouch = true;
					f.prev = Manager.MainMenu;
					BaseForm.setCurent(f);
				} else
				{
					new NetLoader(id).Show();
				}
				break;
			case sString.str_Unlock:
				MainActivity.activity.Purchase();
				break;
			case sString.str_Single:
			case sString.str_Hot:
				// Starts the game first, then logs a Flurry event naming the game type.
				StartGame(ID);
				if (ID == sString.str_Hot)
				{
					FlurryAgent.logEvent("New Hot Seat Game");
				} else
				{
					FlurryAgent.logEvent("New Single Player Game");
				}
				break;
			default:
				BaseForm.setCurent(null);
				break;
		}
	}

	/**
	 * создани всех форм
	 */ 
	static void CreateForms()
	{
		//главное меню
		MainMenu = BaseForm.CreateMenu(sString.str_MainMenuHeader, Menu.MAIN_MENU);

		OptionForm = BaseForm.CreateMenu(sString.str_Options, Menu.OPTION_MENU);
		PlayersMenu = BaseForm.CreateMenu(sString.str_NewGameHeader, Menu.GAME_TYPE_MENU);
		ReviewForm = BaseForm.CreateMenu(sString.str_Review, Menu.REVIEW_MENU);
		reelForm = new ReelForm();
		
		// With dynamic_form these forms are not built here; OnCommand creates them when asked for.
		// Both branches save the sound setting.
		if (!Phone_Setting.dynamic_form)
		{
			PauseMenu = BaseForm.CreateMenu(sString.str_PauseMenuHeader, Menu.PAUSE_MENU);
			HelpForm = BaseForm.CreateTextForm(sString.str_Instructions, sString.str_Help);
			setSound();
			AboutForm = BaseForm.CreateTextForm2(sString.str_About, sString.str_AboutText);
			CreditForm = BaseForm.CreateCredits();
		}
		else
		{
			setSound();
		}

	}

	static void Start()
	{
		// Opens with the dialog that asks whether to enable sound; its answer comes back as
		// DIALOG_SOUND.
		BaseForm.Set(BaseForm.CreateDialog(Strings.getString(sString.str_EnableSound), Phone_Setting_Const.DIALOG_SOUND));
	}
	
	/**
	 * параметры игры
	 */ 
	static int countStarted;
	static int GameType;
	static boolean isHotSeatGame()
	{
		return GameType == sString.str_Hot;
	}

	static void StartGame(int id)
	{
		// GameType keeps the menu id, so DIALOG_NEW_GAME can replay the same type through
		// OnCommand.
		GameType = id;
		CurrentQuestion = 0;
		// Drops the order so that the next GenericNextQuestion reshuffles once too few unused
		// questions remain for a full game. With 100 questions and COUNT_QUESTION 10, this happens
		// once idQuestion passes 88.
		if (idQuestion > QuestionsRang.length - Phone_Setting.COUNT_QUESTION - 2)
		{
			QuestionsOrder = null;
		}
		if (isHotSeatGame())
		{
			CurentPlayer = 1;
		} else
		{
			if (Phone_Setting.CHECK_MEMORY > 0)
			{
				Loader.CheckMem(1000);
			}
			CurentPlayer = 0;
		}
		// Holds one DATA_COUNT block per player: shifting by CurentPlayer gives one block for a
		// single game and two for hot seat, where CurentPlayer was just set to 1.
		PlayerData = new int[(GameConst.DATA_COUNT << CurentPlayer)];
		// Unless first_game is set, a starting form comes first, with PlayersMenu as its prev;
		// otherwise play begins at once.
		if (!first_game)
		{
			StartingForm sf = new StartingForm(sString.StartingFormText, 0);
			sf.prev = PlayersMenu;
			StartingForm.setCurent(sf);
		} else
		{
			Next();
		}
	}

	static int PlayCount = 0;
	static boolean ReviewNever = false;
	static int CurentPlayer;
	static int[] PlayerData;
	static boolean first_game;

	static void addScore(int score)
	{
		if (CurentPlayer == 1)
		{
			s_func.TRACE("Add Score " + score + " to player " + CurentPlayer);
		}
		// Player n's fields start at n * DATA_COUNT, and each field is found by adding its DATA_
		// offset.
		int pos = CurentPlayer * GameConst.DATA_COUNT;
		PlayerData[pos + GameConst.DATA_SCORE] += score;
	}

	static int getScore()
	{
		return PlayerData[CurentPlayer * GameConst.DATA_COUNT + GameConst.DATA_SCORE];
	}

	static void addCountStar()
	{
		int pos = CurentPlayer * GameConst.DATA_COUNT;
		PlayerData[pos + GameConst.DATA_STAR]++;
	}

	/**
	 * получение большого значения очков среди игроков
	 * 
	 * @return 
	 */ 
	static int getMaxStar()
	{
		// Outside hot seat, only player 0's star count is read.
		int maxStar = PlayerData[GameConst.DATA_STAR];
		if (isHotSeatGame())
		{
			int starEnemy = PlayerData[GameConst.DATA_STAR + GameConst.DATA_COUNT];
			if (starEnemy > maxStar)
			{
				maxStar = starEnemy;
			}
		}
		return maxStar;
	}

	static int getCountStar()
	{
		return PlayerData[CurentPlayer * GameConst.DATA_COUNT + GameConst.DATA_STAR];
	}

	static String getName(int nomber)
	{
		// Player numbers are zero-based, so player 0 is shown with the number 1.
		return Strings.getString(sString.str_Player) + (nomber + 1);
	}

	static String getNameTurns(int nomber)
	{
		String name = getName(nomber);
		return name + Strings.getString(sString.str_3s) + Strings.getString(sString.str_turn);
	}

	/**
	 * Переключение ходов игроков
	 */ 
	static void Next()
	{
		// In hot seat, player 0 answers first and player 1 then gets the same question without a
		// new one being drawn. After player 1, play returns to player 0 and moves on.
		if (isHotSeatGame())
		{
			if (CurentPlayer == 0)
			{
				CurentPlayer = 1;
				ShowQuestion();
				return;
			}
			CurentPlayer = 0;
		}
		NextQuestion();
	}

	static int CurrentQuestion;

	/**
	 * переход к следующему вопросу
	 */ 
	static void NextQuestion()
	{
		// Questions 1 to COUNT_QUESTION are regular. COUNT_QUESTION + 1 is the bonus question, and
		// COUNT_QUESTION + 2 ends the game.
		CurrentQuestion++;
		if (CurrentQuestion == Phone_Setting.COUNT_QUESTION + 1)
		{
			System.gc();
			// A player below COUNT_STAR_TO_BONUS skips the bonus. A single player recurses
			// straight into the end of the game. In hot seat, a short player 0 hands over to
			// player 1 and checks again, and if both are short the game ends. If the current
			// player has enough stars, the loop exits and the bonus question is drawn below.
			while (getCountStar() < Phone_Setting.COUNT_STAR_TO_BONUS)
			{
				if (!isHotSeatGame())
				{
					NextQuestion();
					return;
				} else if (CurentPlayer == 0)
				{
					CurentPlayer = 1;
					continue;
				}
				NextQuestion();
				return;
			}
		} else if (CurrentQuestion == Phone_Setting.COUNT_QUESTION + 2)
		{
			PlayCount++;
			Loader.saveTypes();
			// Hot seat builds a chain through prev: player 0's end form, then player 1's, then the
			// shared hot-seat end form. Each win test is stars >= COUNT_QUESTION + 1.
			if (isHotSeatGame())
			{
				CurentPlayer = 0;
				EndForm next_form =
						new EndForm(getCountStar() >= Phone_Setting.COUNT_QUESTION + 1);
				next_form.Header = getName(0);
				CurentPlayer = 1;
				EndForm end_form =
						new EndForm(getCountStar() >= Phone_Setting.COUNT_QUESTION + 1);
				end_form.Header = getName(1);
				next_form.prev = end_form;
				end_form.prev = BaseForm.CreateHotEndForm();
				BaseForm.setCurent(next_form);
				return;
			} else
			{
				// A single player's win test needs exactly COUNT_QUESTION + 1 stars.
				new EndForm(getCountStar() == Phone_Setting.COUNT_QUESTION + 1).Show();
				return;
			}
		}

		GenericNextQuestion();
		ShowQuestion();
	}

	static void ShowQuestion()
	{
		// At the bonus slot, a player without enough stars is skipped through Next. Otherwise a
		// BonusForm is put in front, with the question form as its prev.
		questionForm.initForm();
		BaseForm form = questionForm;
		if (CurrentQuestion == Phone_Setting.COUNT_QUESTION + 1)
		{
			if (getCountStar() < Phone_Setting.COUNT_STAR_TO_BONUS)
			{
				Next();
				return;
			}
			BonusForm bf = new BonusForm();
			bf.prev = form;
			form = bf;
		}
		if (isHotSeatGame())
		{
			// In hot seat a tips form comes before the question. It names whose turn it is and
			// shows the first data slot of each player's block.
			String para =
					getNameTurns(CurentPlayer) + '\n' +
					getName(0) + Strings.getString(sString.str_tpo) + PlayerData[0] + '\n' +
					getName(1) + Strings.getString(sString.str_tpo) + PlayerData[GameConst.DATA_COUNT];
			BaseForm tips = BaseForm.CreateTipsForm(null, para);
			tips.prev = form;
			form = tips;
		}
		BaseForm.setCurent(form);
	}

	static byte[] QuestionsOrder;

	static void OrderQuestions()
	{
		//Randomize Qustions
		int c = QuestionsRang.length;
		// Indices are stored as bytes and read back with & 0xFF. This allows up to 256 questions,
		// since values above 127 wrap negative when stored.
		QuestionsOrder = new byte[c];
		int i, r, t;
		for (i = 0; i < c; i++)
		{
			QuestionsOrder[i] = (byte) i;
		}
		// Swaps each position with a random one across the whole array, so every index appears
		// exactly once afterwards.
		for (i = 0; i < c; i++)
		{
			r = s_func.random(c);
			t = QuestionsOrder[r];
			QuestionsOrder[r] = QuestionsOrder[i];
			QuestionsOrder[i] = (byte) t;
		}
		// idQuestion is the last used position. It is -1 here so that the first pre-increment
		// reads position 0.
		idQuestion = -1;
		if (BaseForm.CHECK_QUESTION)
		{
			// Questions that are null or too tall for the screen are swapped to the front
			// positions, and idQuestion is advanced over them, so play never reaches them. Their
			// text is also nulled.
			for (i = 0; i < c; i++)
			{
				boolean rem = false;
				String t1 = QuestionsString[QuestionsOrder[i] & 0xFF];
				rem |= t1 == null;
				if (!rem)
				{
					int np = t1.indexOf('\n');
					// Text before the first newline is the question. Its wrapped line count times
					// the small font height must fit in QUESTION_TEXT_HEIGHT.
					rem |= GameConst.QUESTION_TEXT_HEIGHT - s_func.splitString(t1.substring(0, np), BaseForm.mediumFont,
							GameConst.QUESTION_TEXT_WIDTH).length *
							AnswerForm.allFonts[AnswerForm.smallFont].getHeight() < 0;
					if (!rem)
					{
						// Each answer after the first newline takes its wrapped height, but at
						// least ANSWER_ICON_HEIGHT. The sum must not exceed QUESTION_TEXT_HEIGHT.
						String[] astr = s_func.splitString(t1.substring(np + 1));
						int th = 0, h;
						for (int j = 0; j < astr.length; j++)
						{
							h = s_func.splitString(astr[j], BaseForm.mediumFont, GameConst.ANSWER_WIDTH).length *
									(AnswerForm.allFonts[AnswerForm.answerFontIndex].getHeight());
							if (h < Phone_Setting.ANSWER_ICON_HEIGHT)
							{
								th += Phone_Setting.ANSWER_ICON_HEIGHT;
							} else
							{
								th += h;
							}
						}
						rem |= th > GameConst.QUESTION_TEXT_HEIGHT;
					}
				}
				if (rem)
				{
					idQuestion++;
					if (idQuestion != i)
					{
						t = QuestionsOrder[idQuestion];
						QuestionsOrder[idQuestion] = QuestionsOrder[i];
						QuestionsOrder[i] = (byte) t;
					}
					QuestionsString[QuestionsOrder[idQuestion] & 0xFF] = null;
				}
			}
		}
		// The new order and the types are saved so that play can continue from them later.
		Loader.saveOrder();
		Loader.saveTypes();
	}
	static QuestionForm questionForm;
	static int QuestionType;
	static int idQuestion;

	static void GenericNextQuestion()
	{
		// Shuffles lazily, then pre-increments idQuestion and maps it through the order to a
		// question id. That id indexes both QuestionsRang, for the type, and QuestionsString.
		if (QuestionsOrder == null)
			OrderQuestions();
		idQuestion++;
		int id = QuestionsOrder[idQuestion] & 0xFF;
		QuestionType = QuestionsRang[id];
		if (questionForm != null)
		{
			// The previous question form is cleaned up and released before its replacement is
			// built.
			questionForm.cleanup();
			questionForm = null;
		}
		questionForm =
				new QuestionForm(QuestionsString[id]);
		Loader.saveTypes();
	}
	/**
	 * Parallel arrays indexed by question id: the type of each question and its text, with the
	 * question on the first line and the answers after it.
	 */
	static byte[] QuestionsRang;
	static String[] QuestionsString;

	static int currentReel;
	static int Unlock;
	static int ScoreToSend;
	static long UID;
	static int bonus_Reel_open;
	public static BaseTextForm reelForm;
	public static BaseTextForm OptionForm;
	public static BaseTextForm MainMenu;
	public static BaseTextForm AboutForm;
	public static BaseTextForm CreditForm;
	public static BaseTextForm HelpForm;
	public static BaseTextForm ReviewForm;
	public static BaseTextForm PlayersMenu;
	public static BaseTextForm PauseMenu;
}
